/*
 * Holds the program's shared constants as static final fields: screen size, font metrics, numeric
 * ID groups (states, scenes, colors, events, directions, actions, keys, modes, levels, save slots,
 * tiles, sprite kinds), a 32-entry int table DAMAGE_TABLE, looping coordinate paths, two small
 * pair tables and single-bit flags. Most ID groups are a base value plus small offsets, so
 * subtracting the group's base turns an ID back into a 1-based position. Besides building the
 * array literals, class initialization asks the platform Font API for the two CJK width values, so
 * the class must first be touched where MIDP fonts are available.
 */
import javax.microedition.lcdui.Font;

public class GameConstants {

//=== geometry ======================================================
    public static final short MENU_WIDTH = 176;
    /**
     * Screen size in pixels, 176 wide by 208 high; every point in the coordinate paths below lies
     * inside this area, with x at most 162 and y at most 204.
     */
    public static final short MENU_HEIGHT = 208;

//=== text ==========================================================
    public static final short FONT_SIZE = Font.SIZE_SMALL;
    /**
     * Pixel width of one CJK ideograph in the plain system font at FONT_SIZE, measured from the
     * device font during class initialization, so it depends on the handset; FONT_SIZE fits in a
     * short because Font.SIZE_SMALL is a compile-time int constant.
     */
    public static final int CJK_CHAR_WIDTH =
            Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN,
            FONT_SIZE).charWidth('\u4e2d');
    /**
     * Computed by the same call with the same face, style and size as CJK_CHAR_WIDTH, so the two
     * fields hold equal values.
     */
    public static final int CJK_CHAR_WIDTH_SMALL =
            Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN,
            FONT_SIZE).charWidth('\u4e2d');

//=== global state ==================================================
    public static final short STATE_NONE = 0;
    /**
     * State codes run 0 to 7 with STATE_NONE at 0, so a short or int field that Java
     * zero-initializes reads as STATE_NONE.
     */
    public static final short STATE_ONE = 1;
    public static final short STATE_TWO = 2;
    public static final short STATE_THREE = 3;
    public static final short STATE_FOUR = 4;
    public static final short STATE_FIVE = 5;
    public static final short STATE_SIX = 6;
    public static final short STATE_SEVEN = 7;

//=== score & timing ================================================
    public static final int SCORE_BASE = 10;
    /**
     * SCORE_STEP and SCORE_STEP_ALT differ by one, and the three timer values step by 10 from 30
     * to 50.
     */
    public static final int SCORE_STEP = 20;
    public static final int SCORE_STEP_ALT = 21;
    public static final int TIMER_SHORT = 30;
    public static final int TIMER_MEDIUM = 40;
    public static final int TIMER_LONG = 50;

//=== screen IDs ====================================================
    public static final int SCENE_MENU = 70;
    /**
     * Scene IDs fill 70 to 79 except 78, which no scene uses.
     */
    public static final int SCENE_GAME = 71;
    public static final int SCENE_PAUSE = 72;
    public static final int SCENE_OPTIONS = 73;
    public static final int SCENE_HELP = 74;
    public static final int SCENE_SCORES = 75;
    public static final int SCENE_LOAD = 76;
    public static final int SCENE_SAVE = 77;
    public static final int SCENE_EXIT = 79;

//=== color/palette IDs =============================================
    public static final short COLOR_BASE = 90;
    /**
     * Palette IDs are spaced ten apart, so COLOR_LIGHT is COLOR_BASE + 10 and COLOR_DARK is
     * COLOR_BASE + 20.
     */
    public static final short COLOR_LIGHT = 100;
    public static final short COLOR_DARK = 110;

//=== menu layout ===================================================
    public static final int LAYOUT_X_A = 140;
    /**
     * Both X values (140, 141) and all three Y values (180 to 200) fall inside the 176 by 208
     * screen.
     */
    public static final int LAYOUT_X_B = 141;
    public static final int LAYOUT_Y_A = 180;
    public static final int LAYOUT_Y_B = 190;
    public static final int LAYOUT_Y_C = 200;

//=== event IDs =====================================================
    public static final int ITEM_BASE = 210;
    /**
     * Each ITEM_n is ITEM_BASE plus n, giving 211 to 223, so id - ITEM_BASE recovers n; for
     * example ITEM_SEVEN is 217 and 217 - 210 = 7.
     */
    public static final int ITEM_ONE = ITEM_BASE + 1;
    public static final int ITEM_TWO = ITEM_BASE + 2;
    public static final int ITEM_THREE = ITEM_BASE + 3;
    public static final int ITEM_FOUR = ITEM_BASE + 4;
    public static final int ITEM_FIVE = ITEM_BASE + 5;
    public static final int ITEM_SIX = ITEM_BASE + 6;
    public static final int ITEM_SEVEN = ITEM_BASE + 7;
    public static final int ITEM_EIGHT = ITEM_BASE + 8;
    public static final int ITEM_NINE = ITEM_BASE + 9;
    public static final int ITEM_TEN = ITEM_BASE + 10;
    public static final int ITEM_ELEVEN = ITEM_BASE + 11;
    public static final int ITEM_TWELVE = ITEM_BASE + 12;
    public static final int ITEM_THIRTEEN = ITEM_BASE + 13;

//=== direction constants ===========================================
    public static final short DIR_UP = 1;
    /**
     * The four straight directions take 1 to 4, the diagonals 5 to 8 and DIR_CENTER 9, so 0
     * matches no direction.
     */
    public static final short DIR_DOWN = 2;
    public static final short DIR_LEFT = 3;
    public static final short DIR_RIGHT = 4;
    public static final short DIR_UP_LEFT = 5;
    public static final short DIR_UP_RIGHT = 6;
    public static final short DIR_DOWN_LEFT = 7;
    public static final short DIR_DOWN_RIGHT = 8;
    public static final short DIR_CENTER = 9;

//=== action IDs ====================================================
    public static final short ACTION_BASE = 100;
    /**
     * ACTION_BASE, ACTION_ONE and ACTION_TWO are 100 to 102, while the rest sit in another range:
     * ACTION_THREE is 10, ACTION_TEN is 11 and ACTION_FOUR to ACTION_NINE are 12 to 17. The names'
     * order does not follow their values, and no single base subtraction covers the group.
     */
    public static final short ACTION_ONE = 101;
    public static final short ACTION_TWO = 102;
    public static final short ACTION_THREE = 10;
    public static final short ACTION_FOUR = 12;
    public static final short ACTION_FIVE = 13;
    public static final short ACTION_SIX = 14;
    public static final short ACTION_SEVEN = 15;
    public static final short ACTION_EIGHT = 16;
    public static final short ACTION_NINE = 17;
    public static final short ACTION_TEN = 11;

//=== key IDs =======================================================
    public static final short KEY_ONE = 21;
    /**
     * KEY_ONE to KEY_EIGHT are 21 to 28 and KEY_NINE is 20, so subtracting 20 gives 1 to 8 for the
     * first eight and 0 for KEY_NINE.
     */
    public static final short KEY_TWO = 22;
    public static final short KEY_THREE = 23;
    public static final short KEY_FOUR = 24;
    public static final short KEY_FIVE = 25;
    public static final short KEY_SIX = 26;
    public static final short KEY_SEVEN = 27;
    public static final short KEY_EIGHT = 28;
    public static final short KEY_NINE = 20;

//=== mode IDs ======================================================
    public static final short MODE_ONE = 31;
    /**
     * Same layout as the key IDs: MODE_ONE to MODE_FOUR are 31 to 34 and MODE_FIVE takes the lower
     * value 30.
     */
    public static final short MODE_TWO = 32;
    public static final short MODE_THREE = 33;
    public static final short MODE_FOUR = 34;
    public static final short MODE_FIVE = 30;

//=== difficulty levels =============================================
    public static final short LEVEL_ONE = 41;
    public static final short LEVEL_TWO = 42;
    public static final short LEVEL_THREE = 43;
    /**
     * Derived as LEVEL_ONE - 1 = 40, so it stays one below LEVEL_ONE; LEVEL_THREE - LEVEL_BASE =
     * 43 - 40 = 3.
     */
    public static final short LEVEL_BASE = LEVEL_ONE - 1;

//=== save-slot IDs =================================================
    public static final short SLOT_ONE = 51;
    public static final short SLOT_TWO = 52;
    public static final short SLOT_THREE = 53;
    public static final short SLOT_FOUR = 54;
    /**
     * SLOT_x minus SLOT_BASE 50 gives 1 to 6.
     */
    public static final short SLOT_FIVE = 55;
    public static final short SLOT_BASE = SLOT_ONE - 1;
    public static final short SLOT_SIX = 56;

//=== tile / terrain IDs ===========================================
    public static final short TILE_ONE = 61;
    public static final short TILE_TWO = 62;
    public static final short TILE_THREE = 63;
    public static final short TILE_FOUR = 64;
    /**
     * 60, one below TILE_ONE, so a tile ID minus TILE_BASE gives 1 to 4, e.g. TILE_FOUR gives 64 -
     * 60 = 4.
     */
    public static final short TILE_BASE = TILE_ONE - 1;

//=== value table ==================================================
    public static final int[] DAMAGE_TABLE = new int[]{
            50, 100, 30, 80, 3500, 10500, 5500, 8600, 105, 3000, 1030, 20, 2000, 5000, 800, 400,
            50, 250, 150, 4200, 3500, 689000, 18000, 12000, 100, 900, 150, 8000, 230, 2000, 1500, 10000
    };

//=== sprite kind IDs ===============================================
    public static final short KIND_ONE = 1;
    /**
     * Sprite kinds run 1 to 7; KIND_TWO and KIND_THREE also supply the values 2 and 3 in the pair
     * tables further down.
     */
    public static final short KIND_TWO = 2;
    public static final short KIND_THREE = 3;
    public static final short KIND_FOUR = 4;
    public static final short KIND_FIVE = 5;
    public static final short KIND_SIX = 6;
    public static final short KIND_SEVEN = 7;

//=== back-and-forth coordinate paths (x, y) ========================
    public static final int[][] UPPER_LEFT_PATH = {{8, 80}, {14, 80}, {20, 80}, {26, 80}, {32, 80}, {36, 82}, {40, 84}, {44, 86},
            {48, 88}, {52, 90}, {56, 92}, {60, 94}, {64, 96}, {68, 98}, {62, 98}, {56, 98}, {50, 98}, {44, 98},
            {40, 96}, {36, 94}, {32, 92}, {28, 90}, {24, 88}, {20, 86}, {16, 84}, {12, 82}};
    /**
     * Each path is an array of {x, y} points whose last point is one step short of its first, so
     * stepping an index with wrap-around moves evenly and never repeats a point at the seam. Here
     * x stays 144 while y climbs from 94 to 124 in steps of 6 and comes back down to 100, giving
     * 10 points; wrapping from index 9 to 0 moves y from 100 to 94.
     */
    public static final int[][] RIGHT_VERTICAL_PATH = {{144, 94}, {144, 100}, {144, 106}, {144, 112}, {144, 118}, {144, 124}, {144, 118},
            {144, 112}, {144, 106}, {144, 100}};
    /**
     * Bounces at x = 32 between y 96 and 144 in steps of 6, 16 points in all.
     */
    public static final int[][] LEFT_VERTICAL_PATH = {{32, 96}, {32, 102}, {32, 108}, {32, 114}, {32, 120}, {32, 126}, {32, 132},
            {32, 138}, {32, 144}, {32, 138}, {32, 132}, {32, 126}, {32, 120}, {32, 114}, {32, 108}, {32, 102}};
    /**
     * Moves by (4, 2) per point from (98, 66) to (158, 96) and back, 30 points.
     */
    public static final int[][] UPPER_RIGHT_DIAGONAL_PATH = {{98, 66}, {102, 68}, {106, 70}, {110, 72}, {114, 74}, {118, 76}, {122, 78},
            {126, 80}, {130, 82}, {134, 84}, {138, 86}, {142, 88}, {146, 90}, {150, 92}, {154, 94}, {158, 96},
            {154, 94}, {150, 92}, {146, 90}, {142, 88}, {138, 86}, {134, 84}, {130, 82}, {126, 80}, {122, 78},
            {118, 76}, {114, 74}, {110, 72}, {106, 70}, {102, 68}};
    /**
     * Moves by (-4, 2) per point from (120, 40) to (60, 70) and back, 30 points.
     */
    public static final int[][] TOP_DIAGONAL_PATH = {{120, 40}, {116, 42}, {112, 44}, {108, 46}, {104, 48}, {100, 50}, {96, 52},
            {92, 54}, {88, 56}, {84, 58}, {80, 60}, {76, 62}, {72, 64}, {68, 66}, {64, 68}, {60, 70}, {64, 68},
            {68, 66}, {72, 64}, {76, 62}, {80, 60}, {84, 58}, {88, 56}, {92, 54}, {96, 52}, {100, 50}, {104, 48},
            {108, 46}, {112, 44}, {116, 42}};
    /**
     * Traces a closed loop like UPPER_LEFT_PATH rather than reversing: right along y = 150,
     * diagonally down to (80, 170), left along y = 170, then diagonally back up, 28 points.
     */
    public static final int[][] LOWER_LEFT_PATH = {{16, 150}, {22, 150}, {28, 150}, {34, 150}, {40, 150}, {44, 152}, {48, 154},
            {52, 156}, {56, 158}, {60, 160}, {64, 162}, {68, 164}, {72, 166}, {76, 168}, {80, 170}, {74, 170},
            {68, 170}, {62, 170}, {56, 170}, {52, 168}, {48, 166}, {44, 164}, {40, 162}, {36, 160}, {32, 158},
            {28, 156}, {24, 154}, {20, 152}};
    /**
     * Moves by (-4, 2) from (96, 85) to (52, 107) and back, 22 points.
     */
    public static final int[][] CENTER_DIAGONAL_PATH = {{96, 85}, {92, 87}, {88, 89}, {84, 91}, {80, 93}, {76, 95}, {72, 97}, {68, 99},
            {64, 101}, {60, 103}, {56, 105}, {52, 107}, {56, 105}, {60, 103}, {64, 101}, {68, 99}, {72, 97}, {76, 95},
            {80, 93}, {84, 91}, {88, 89}, {92, 87}};
    /**
     * Moves by (-4, 2) from (150, 86) to (90, 116) and back, 30 points.
     */
    public static final int[][] RIGHT_DIAGONAL_PATH = {{150, 86}, {146, 88}, {142, 90}, {138, 92}, {134, 94}, {130, 96}, {126, 98},
            {122, 100}, {118, 102}, {114, 104}, {110, 106}, {106, 108}, {102, 110}, {98, 112}, {94, 114}, {90, 116},
            {94, 114}, {98, 112}, {102, 110}, {106, 108}, {110, 106}, {114, 104}, {118, 102}, {122, 100}, {126, 98},
            {130, 96}, {134, 94}, {138, 92}, {142, 90}, {146, 88}};
    /**
     * Runs along y = 204 from x 78 to 162 in steps of 6 and back, 28 points.
     */
    public static final int[][] BOTTOM_HORIZONTAL_PATH = {{78, 204}, {84, 204}, {90, 204}, {96, 204}, {102, 204}, {108, 204}, {114, 204},
            {120, 204}, {126, 204}, {132, 204}, {138, 204}, {144, 204}, {150, 204}, {156, 204}, {162, 204}, {156, 204},
            {150, 204}, {144, 204}, {138, 204}, {132, 204}, {126, 204}, {120, 204}, {114, 204}, {108, 204}, {102, 204},
            {96, 204}, {90, 204}, {84, 204}};
    public static final int[][] LONG_LEFT_VERTICAL_PATH = {{35, 76}, {35, 82}, {35, 88}, {35, 94}, {35, 100}, {35, 106}, {35, 112}, {35, 118}, {35, 124}, {35, 130}, {35, 136}, {35, 142}, {35, 148}, {35, 142}, {35, 136}, {35, 130}, {35, 124}, {35, 118}, {35, 112}, {35, 106}, {35, 100}, {35, 94}, {35, 88}, {35, 82}};
    /**
     * Starts at the bottom, y 160, and moves up to 112 before returning, 16 points at x = 130.
     */
    public static final int[][] LOWER_RIGHT_VERTICAL_PATH = {{130, 160}, {130, 154}, {130, 148}, {130, 142}, {130, 136}, {130, 130}, {130, 124}, {130, 118}, {130, 112}, {130, 118}, {130, 124}, {130, 130}, {130, 136}, {130, 142}, {130, 148}, {130, 154}};
    public static final int[][] INNER_LEFT_VERTICAL_PATH = {{48, 75}, {48, 81}, {48, 87}, {48, 93}, {48, 99}, {48, 105}, {48, 111}, {48, 117}, {48, 123}, {48, 117}, {48, 111}, {48, 105}, {48, 99}, {48, 93}, {48, 87}, {48, 81}};
    /**
     * Starts at the right, x 162, moves left to 120 and returns, 14 points on y = 150.
     */
    public static final int[][] LOWER_RIGHT_HORIZONTAL_PATH = {{162, 150}, {156, 150}, {150, 150}, {144, 150}, {138, 150}, {132, 150}, {126, 150}, {120, 150}, {126, 150}, {132, 150}, {138, 150}, {144, 150}, {150, 150}, {156, 150}};

//=== paired index tables ===========================================
    public static final int[][] DIRECTION_TABLE_A = {{KIND_THREE, KIND_TWO}, {1, 0}, {1, 0}, {KIND_TWO, KIND_THREE}, {KIND_TWO, KIND_THREE}, {1, 0}, {1, 0}, {KIND_TWO, KIND_THREE}};
    /**
     * This table and DIRECTION_TABLE_A each hold 8 pairs. With KIND_TWO = 2 and KIND_THREE = 3,
     * every pair is 2 and 3 or 0 and 1 in one order or the other.
     */
    public static final int[][] DIRECTION_TABLE_B = {{1, 0}, {KIND_THREE, KIND_TWO}, {KIND_THREE, KIND_TWO}, {KIND_TWO, KIND_THREE}, {KIND_THREE, KIND_TWO}, {0, 1}, {KIND_TWO, KIND_THREE}, {KIND_TWO, KIND_THREE}};

//=== bit flags =====================================================
    public static final int FLAG_TWO = 2;
    /**
     * Each flag is a single power of two: FLAG_TWO, FLAG_FOUR, FLAG_32, FLAG_64 and FLAG_256 are
     * bits 1, 2, 5, 6 and 8, and FLAG_4M to FLAG_1G are bits 22 to 30. Any of them can be OR-ed
     * into one int and tested with a mask without overlap.
     */
    public static final int FLAG_64 = 64;
    public static final int FLAG_FOUR = 4;
    public static final int FLAG_32 = 32;
    public static final int FLAG_256 = 256;
    /**
     * 2 to the 30th, the highest bit used; bit 31 stays clear, so any combination of these flags
     * is a non-negative int.
     */
    public static final int FLAG_1G = 1073741824;
    public static final int FLAG_512M = 536870912;
    public static final int FLAG_256M = 268435456;
    public static final int FLAG_128M = 134217728;
    public static final int FLAG_64M = 67108864;
    public static final int FLAG_32M = 33554432;
    public static final int FLAG_16M = 16777216;
    public static final int FLAG_8M = 8388608;
    public static final int FLAG_4M = 4194304;
}
