/*
 * Stores tile numbers in a grid, each with a boolean flag, and draws them from one tile-sheet
 * image. setTile and fillTiles store a number and set its flag to whether that number is non-zero,
 * while setTileFlag changes a flag on its own. paint draws only positive numbers, placing cell
 * [r][c] at (offsetX + r*tileWidth, offsetY + c*tileHeight), and never reads the flags, which are
 * exposed through the public tileFlags array.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class TileMap {

    // dimensions
    public int rowCount;
    public int colCount;
    public int tileWidth;
    public int tileHeight;
    public int offsetX;
    public int offsetY;
    public int pixelWidth;
    public int pixelHeight;

    // state
    public int[][] tiles;
    /**
     * A flag matches its tile after each setTile or fillTiles but can drift through setTileFlag. A
     * negative tile value gets a true flag yet is never drawn, since paint skips values below 1.
     */
    public boolean[][] tileFlags;
    public boolean enabled;
    private Image tileImage;
    private int tilesPerRow;

    public TileMap(int rowCount, int colCount, Image image, int tileWidth, int tileHeight) {
        this.enabled = true;
        this.rowCount = rowCount;
        this.colCount = colCount;
        this.tiles = new int[rowCount][colCount];
        this.tileFlags = new boolean[rowCount][colCount];
        this.tileImage = image;
        // The sheet must be at least tileWidth wide, otherwise this is 0 and paint divides by zero
        // at the first positive tile.
        this.tilesPerRow = image.getWidth() / tileWidth;
        this.tileWidth = tileWidth;
        this.tileHeight = tileHeight;
        this.offsetX = 0;
        this.offsetY = 0;
        this.pixelWidth = rowCount * tileWidth;
        this.pixelHeight = colCount * tileHeight;
        fillTiles(0, 0, rowCount, colCount, 0);
    }

    /**
     * Fills from the block's far corner back to (row, col). A rows or cols of 0 or less writes
     * nothing, and a block that runs outside the arrays throws once it reaches a bad index,
     * keeping the cells it already wrote.
     */
    public void fillTiles(int row, int col, int rows, int cols, int value) {
        for (int r = row + rows - 1; r >= row; r--) {
            for (int c = col + cols - 1; c >= col; c--) {
                tiles[r][c] = value;
                if (value != 0) {
                    tileFlags[r][c] = true;
                } else {
                    tileFlags[r][c] = false;
                }
            }
        }
    }

    public void setTile(int row, int col, int value) {
        tiles[row][col] = value;
        if (value != 0) {
            tileFlags[row][col] = true;
        } else {
            tileFlags[row][col] = false;
        }
    }

    public final int getTile(int row, int col) {
        return tiles[row][col];
    }

    public void setTileFlag(int row, int col, boolean flag) {
        tileFlags[row][col] = flag;
    }

    public final void paint(Graphics g) {
        if (!enabled) {
            return;
        }
        int transX = g.getTranslateX();
        int transY = g.getTranslateY();
        g.translate(offsetX + (rowCount - 1) * tileWidth,
                offsetY + (colCount - 1) * tileHeight);
        // Each inner step moves up one tile, and each outer step moves left one tile and back down
        // colCount tiles, ending with the pen one tile left of the start.
        for (int row = rowCount - 1; row >= 0; row--) {
            for (int col = colCount - 1; col >= 0; col--) {
                int tile = tiles[row][col];
                if (tile > 0) {
                    int saveClipX = g.getClipX();
                    int saveClipY = g.getClipY();
                    int saveClipW = g.getClipWidth();
                    int saveClipH = g.getClipHeight();
                    // clipRect intersects with the caller's clip, so a tile is also trimmed by any
                    // clip the caller set; the saved clip is put back after the draw.
                    g.clipRect(0, 0, tileWidth, tileHeight);
                    // tile values are 1-based; 0 marks an empty cell
                    tile--;
                    // Example: a 48 px wide sheet with 16 px tiles holds 3 per row; tile value 5
                    // becomes index 4, giving srcX = 16 and srcY = 16.
                    int srcX = tile % tilesPerRow * tileWidth;
                    int srcY = tile / tilesPerRow * tileHeight;
                    g.drawImage(tileImage, -srcX, -srcY,
                            Graphics.LEFT | Graphics.TOP);
                    g.setClip(saveClipX, saveClipY, saveClipW, saveClipH);
                }
                g.translate(0, -tileHeight);
            }
            g.translate(-tileWidth, tileHeight * colCount);
        }
        // Cancels the net translation of the loops so the caller's translation is unchanged
        // afterwards.
        g.translate(transX - g.getTranslateX(),
                transY - g.getTranslateY());
    }

    /**
     * Relative move, added to the current offset; setOffset below replaces it. Either takes effect
     * at the next paint.
     */
    public void shiftOffset(int dx, int dy) {
        offsetX += dx;
        offsetY += dy;
    }

    public void setOffset(int x, int y) {
        offsetX = x;
        offsetY = y;
    }
}
