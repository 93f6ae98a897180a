/*
 * Stores tile numbers in a grid and draws them from one tile-sheet image. The constructor sizes
 * the grid and works out how many tiles fit across the sheet, the setters change cells, and paint
 * walks the grid, clipping to one tile and shifting the sheet so the chosen tile shows. The first
 * index steps along x, the second along y, and the origin moves the whole grid when it is painted.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class TileGrid {

    // dimensions
    public int rowCount;
    public int colCount;
    public int tileWidth;
    public int tileHeight;
    public int originX;
    public int originY;
    public int pixelWidth;
    public int pixelHeight;

    // state
    private int[][] cells;
    public boolean enabled;
    private Image tileImage;
    private int tilesPerRow;

    public TileGrid(int rowCount, int colCount, Image image, int tileW, int tileH) {
        this.enabled = true;
        this.rowCount = rowCount;
        this.colCount = colCount;
        this.cells = new int[rowCount][colCount];
        this.tileImage = image;
        // The sheet must be at least tileW wide, otherwise this is 0 and paint divides by zero at
        // the first non-empty cell.
        this.tilesPerRow = image.getWidth() / tileW;
        this.tileWidth = tileW;
        this.tileHeight = tileH;
        this.originX = 0;
        this.originY = 0;
        // The first index runs along x, so width uses rowCount and height uses colCount.
        this.pixelWidth = rowCount * tileWidth;
        this.pixelHeight = colCount * tileHeight;
        fillCells(0, 0, rowCount, colCount, 0);
    }

    public void fillCells(int row, int col, int rows, int cols, int value) {
        for (int r = row + rows - 1; r >= row; r--) {
            for (int c = col + cols - 1; c >= col; c--) {
                cells[r][c] = value;
            }
        }
    }

    public void setCell(int row, int col, int value) {
        cells[row][col] = value;
    }

    public final int getCell(int row, int col) {
        return cells[row][col];
    }

    public final void paint(Graphics g) {
        if (!enabled) {
            return;
        }
        int transX = g.getTranslateX();
        int transY = g.getTranslateY();
        g.translate(originX + (rowCount - 1) * tileWidth,
                originY + (colCount - 1) * tileHeight);
        // Walks from the last cell back to [0][0]. Each inner step moves up one tile, and each
        // outer step moves left one tile and back down colCount tiles, so cell [r][c] is drawn at
        // (originX + r*tileWidth, originY + c*tileHeight).
        for (int row = rowCount - 1; row >= 0; row--) {
            for (int col = colCount - 1; col >= 0; col--) {
                int tile = cells[row][col];
                if (tile > 0) {
                    int saveClipX = g.getClipX();
                    int saveClipY = g.getClipY();
                    int saveClipW = g.getClipWidth();
                    int saveClipH = g.getClipHeight();
                    g.clipRect(0, 0, tileWidth, tileHeight);
                    // cell values are 1-based; 0 marks an empty cell
                    tile--;
                    // Example: a 64 px wide sheet with 16 px tiles gives 4 tiles per row; cell
                    // value 6 becomes index 5, so srcX = 16 and srcY = 16.
                    int srcX = tile % tilesPerRow * tileWidth;
                    int srcY = tile / tilesPerRow * tileHeight;
                    g.drawImage(tileImage, -srcX, -srcY, Graphics.LEFT | Graphics.TOP);
                    g.setClip(saveClipX, saveClipY, saveClipW, saveClipH);
                }
                g.translate(0, -tileHeight);
            }
            g.translate(-tileWidth, tileHeight * colCount);
        }
        // Cancels the net translation the loops leave behind, so the caller's translation is
        // exactly restored.
        g.translate(transX - g.getTranslateX(), transY - g.getTranslateY());
    }

    public void shiftOrigin(int dx, int dy) {
        originX += dx;
        originY += dy;
    }

    public void setOrigin(int ox, int oy) {
        originX = ox;
        originY = oy;
    }
}
