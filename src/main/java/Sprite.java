import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/** A sprite drawn from a single image or from a sheet of equally sized
* frames, with a collision rectangle that can differ from the frame. */
public class Sprite {
	/** Constructs a new <code>Sprite</code> with the specified
	 * image.
	 *
	 * @param image the single image of the <code>Sprite</code>.
	 *
	 * @throws NullPointerException if <code>image</code> is
	 * <code>null</code>. */
	public Sprite(Image image) {
		setImage(image);
	}

	/** Constructs a new animated <code>Sprite</code> whose frames are cut
	 * from the given <code>Image</code>.
	 *
	 * @param image the frame sheet of the <code>Sprite</code>.
	 * @param width the width of one frame, in pixels.
	 * @param height the height of one frame, in pixels.
	 *
	 * @throws NullPointerException if <code>image</code> is
	 * <code>null</code>. */
	public Sprite(Image image, int width, int height) {
		setSheet(image, width, height);
	}

	/** Changes the <code>Image</code> used by this <code>Sprite</code> to the
	 * specified single image and resets the position, the collision
	 * rectangle and the frame data.
	 *
	 * @throws NullPointerException if <code>image</code> is
	 * <code>null</code>. */
	public void setImage(Image image) {
		this.image = image;
		// frameIndex takes DEFAULT_FRAME, and one frame covers the whole image.
		this.boundsY = this.boundsX = posY = posX = 0;
		this.boundsWidth = this.frameWidth  = image.getWidth();
		this.boundsHeight = this.frameHeight = image.getHeight();
		this.frameIndex = DEFAULT_FRAME;
		this.frameCount = 1;
		initFrameMap();
	}

	/** Changes the <code>Image</code> used by this <code>Sprite</code> to the
	 * specified frame sheet and resets the position, the collision
	 * rectangle and the frame sequence.
	 *
	 * @throws NullPointerException if <code>image</code> is
	 * <code>null</code>. */
	public void setSheet(Image image, int width, int height)
	{
		this.image = image;
		this.boundsY = this.boundsX = posY = posX = 0;
		this.boundsWidth = this.frameWidth  = width;
		this.boundsHeight = this.frameHeight = height;
		// Only whole frames count: a 100x40 sheet cut into 32x32 frames gives 3 columns, 1 row and
		// 3 frames, and the leftover pixels are never drawn. A zero width or height throws
		// ArithmeticException here.
		this.rows    = image.getHeight() / frameHeight;
		this.columns = image.getWidth() / frameWidth;
		this.frameCount = rows * columns;
		this.frameOffsetY = this.frameOffsetX = 0;
		this.frameIndex = 0;
		// This must run after frameCount is set, since the identity map is sized from it.
		initFrameMap();
	}

	/** Paints the <code>Sprite</code> at the <code>Sprite</code>'s
	 * current position, using the specified <code>Graphics</code>.
	 * The current frame is rendered and no transforms are applied
	 * to the image.
	 *
	 * @param graphics the <code>Graphics</code> onto which the
	 * <code>Sprite</code> will be rendered.
	 *
	 * @throws NullPointerException if <code>graphics</code> is
	 * <code>null</code>.
	 *
	 * @see #setFrame */
	public final void paint(Graphics graphics)
	{
		if (!visible)
			return;

		// A single image skips the clip work and is drawn whole.
		if (frameCount > 1) {
			int clipX = graphics.getClipX();
			int clipY = graphics.getClipY();
			int clipWidth = graphics.getClipWidth();
			int clipHeight = graphics.getClipHeight();

			// clipRect intersects with the caller's clip, so a frame never draws outside it.
			graphics.clipRect(posX, posY, frameWidth, frameHeight);
			// Shifting the sheet left and up by the frame offset puts the chosen frame at posX,
			// posY.
			graphics.translate(-frameOffsetX, -frameOffsetY);
			graphics.drawImage(image, posX, posY, Graphics.LEFT|Graphics.TOP);
			// The translation is undone before the clip is restored because setClip works in
			// translated coordinates. Swapping these two lines would shift the restored clip.
			graphics.translate(frameOffsetX, frameOffsetY);
			graphics.setClip(clipX, clipY, clipWidth, clipHeight);
		}
		else {
			graphics.drawImage(image, posX, posY, Graphics.LEFT|Graphics.TOP);

		}
	}

	/** Sets the frame at the specified index to be used for this
	 * <code>Sprite</code>. The first frame has an index of zero.
	 *
	 * @param frame the index of the frame to be displayed.
	 *
	 * @throws IndexOutOfBoundsException if <code>frame</code>
	 * is out of bounds.
	 *
	 * @see Sprite#Sprite(Image) */
	public void setFrame(int frame) throws IndexOutOfBoundsException {
		// The check is against the frame map length, not frameCount, since a custom map may be
		// longer or shorter.
		if (frame < 0 || frame >= frameMap.length) {
			throw new IndexOutOfBoundsException(new StringBuffer().append("Sprite#setFrame(").append(frame).append("), given index is out of bounds!").toString());
		}
		this.frameIndex = frame;
		int tmp = this.frameMap[this.frameIndex];

		if (frameCount > 1) {
			// Sheet frames are numbered row by row. With 3 columns of 32x32 frames, sheet frame 4
			// sits at offset 32, 32.
			this.frameOffsetX = (tmp % columns) * frameWidth;
			this.frameOffsetY = (tmp / columns) * frameHeight;
		}

		return;
	}

	/** Moves the <code>Sprite</code> to the next frame in the
	 * frame sequence.  If the <code>Sprite</code> is at the end
	 * of the frame sequence, it is moved to the beginning of the
	 * frame sequence. */
	public void nextFrame() {
		// With a map of length 4, frame 3 wraps to 0.
		setFrame((frameIndex + 1) % frameMap.length);
	}

	/** Moves the <code>Sprite</code> to the previous frame in the
	 * frame sequence.  If the <code>Sprite</code> is at the
	 * beginning of the frame sequence, it is moved to the end of
	 * the frame sequence. */
	public void prevFrame() {
		setFrame((frameIndex - 1 < 0 ? frameMap.length - 1 : frameIndex - 1));
	}

	/** Sets the frame map for the <code>Sprite</code> and resets the
	 * current frame index to zero.
	 *
	 * @param sequence the new frame sequence.  If sequence is null, the source
	 * image is treated as a series of animation frames for this
	 * <code>Sprite</code>.
	 *
	 * @see Sprite#Sprite(Image, int, int) */
	public void setFrameMap(int sequence[]) {
		frameIndex = 0;
		if (sequence == null) {
			initFrameMap();
			setFrame(0);
			return;
		}
		// The sequence is copied, so later changes to the caller's array do not reach the sprite.
		frameMap = new int[sequence.length];
		System.arraycopy(sequence, 0, frameMap, 0, sequence.length);
		setFrame(0);
		return;
	}
	private void initFrameMap() {
		// The map is 0, 1, ..., frameCount - 1, so a single image gets the one entry 0.
		frameMap = new int[frameCount];
		for (int i = frameCount - 1; i >= 0; --i) {
			frameMap[i] = i;
		}
	}

	/** Moves the relative pixel position of this <code>Sprite</code>
	 * by the specified difference.
	 *
	 * @param dx the horizontal distance to move, in pixels.
	 * @param dy the vertical distance to move, in pixels.
	 *
	 * @see #setPosition */
	public void move(int dx, int dy) {
		// The drawing position and the collision rectangle move together, so their offset stays
		// the same.
		this.posX += dx;
		this.posY += dy;
		this.boundsX += dx;
		this.boundsY += dy;
	}

	/** Sets the drawing position of this <code>Sprite</code> to the
	 * specified coordinates, keeping the collision rectangle at the same
	 * offset.
	 *
	 * @param x the desired horizontal position of the
	 * <code>Sprite</code>, in pixels.
	 * @param y the desired vertical position of the
	 * <code>Sprite</code>, in pixels.
	 *
	 * @see #move */
	public void setPosition(int x, int y) {
		// This keeps the collision offset: with posX 10 and boundsX 14, setPosition(50, y) gives
		// boundsX 54.
		this.boundsX = x + this.boundsX - posX;
		this.boundsY = y + this.boundsY - posY;
		this.posX = x;
		this.posY = y;
	}

	/** Sets the center-x of the collision bounds to the specified coordinate.
	*
	* @param x the desired center-x of the bounds.
	*/
	public void setCenterX(int x)
	{
		final int tmpX = boundsX - posX;
		// Integer division rounds down. With boundsWidth 15, setCenterX(100) gives boundsX 93, and
		// getCenterX then returns 93 + 7 = 100. posX follows at the same offset.
		this.boundsX = x - (this.boundsWidth / 2);
		this.posX = boundsX - tmpX;
	}

	/** Sets the center-y of the collision bounds to the specified coordinate.
	*
	* @param y the desired center-y of the bounds.
	*/
	public void setCenterY(int y)
	{
		final int tmpY = boundsY - posY;
		this.boundsY = y - (this.boundsHeight / 2);
		this.posY = boundsY - tmpY;
	}

	/** Sets the bounding rectangle for this <code>Sprite</code>.
	 *
	 * @param x the horizontal position of the edge of the collision
	 * rectangle of this <code>Sprite</code>, in pixels.
	 * @param y the vertical position of the edge of the collision
	 * rectangle of this <code>Sprite</code>, in pixels.
	 * @param width the horizontal width of the collision rectangle
	 * of this <code>Sprite</code>, in pixels.
	 * @param height the vertical height of the collision rectangle
	 * of this <code>Sprite</code>, in pixels.
	 *
	 * @throws IllegalArgumentException if <code>width</code> or
	 * <code>height</code> is less than zero. */
	public void setBounds(int x, int y, int width, int height) {
		// x and y are offsets from posX and posY, not absolute coordinates. A width or height of 0
		// keeps the sprite from ever colliding.
		if (width < 0 || height < 0) {
			throw new IllegalArgumentException();
		}

		// sets the top-left corner of the bounds
		this.boundsX = this.posX + x;
		this.boundsY = this.posY + y;

		this.boundsWidth = width;
		this.boundsHeight = height;
	}

	/** Retrieves the current x-coordinate of the center point of the collision
	 * bounds.
	 *
	 * @return the horizontal position of the center of the collision rectangle
	 * of this <code>Sprite</code>. */
	public int getCenterX() {
		return (this.boundsX + (this.boundsWidth / 2));
	}

	/** Retrieves the current y-coordinate of the center point of the collision
	 * bounds.
	 *
	 * @return the vertical position of the center of the collision rectangle
	 * of this <code>Sprite</code>. */
	public int getCenterY() {
		 return (this.boundsY + (this.boundsHeight / 2));
	}

	/** Checks if this <code>Sprite</code> intersects the specified image.
	 *
	 *  @param image an <code>Image</code> to check for intersection with
	 * this <code>Sprite</code>. The image must be non-null.
	 *  @param x the horizontal position of the upper-left corner of the
	 * <code>Image</code>, in pixels.
	 *  @param y the vertical position of the upper-left corner of the
	 * <code>Image</code>, in pixels.
	 *
	 * @return <code>true</code> if this <code>Sprite</code> is visible and
	 * intersects the specified image; <code>false</code> otherwise.
	 *
	 * @throws NullPointerException if <code>image</code> is <code>null</code>. */
	public final boolean overlapsImage(Image image, int x, int y) {
		if (!visible)
			return false;
		// The comparisons are strict, so rectangles that only share an edge do not overlap.
		// collidable is not checked here.
		return (this.boundsX < x + image.getWidth() &&
		(( this.boundsX + this.boundsWidth ) > x ) &&
		this.boundsY < y + image.getHeight() &&
		( (this.boundsY + this.boundsHeight ) > y ));
	}

	/** Reports if this <code>Sprite</code> collides with another
	 * <code>Sprite</code> using collision rectangles. Pixel-level
	 * collision detection is not used.
	 * <p>
	 * This <code>Sprite</code> collides with the specified <code>Sprite</code>
	 * if their bounds overlap. If the collision rectangle of
	 * either <code>Sprite</code> is empty, this method always returns
	 * <code>false</code>.
	 *
	 * @param sprite the other <code>Sprite</code>.
	 *
	 * @return <code>true</code> if this <code>Sprite</code> collides
	 * with the specified other <code>Sprite</code>.
	 *
	 * @throws NullPointerException if <code>sprite</code> is
	 * <code>null</code>. */
	public final boolean collidesWith(Sprite sprite)
	{
		/* returns false if either sprite is not visible or does not have
		collision enabled */
		if (!this.visible || !sprite.visible)
			return false;

		if (!this.collidable || !sprite.collidable)
			return false;

		// A zero width or height can never satisfy both strict comparisons on its axis, which is
		// why empty rectangles never collide.
		return (this.boundsX < sprite.boundsX + sprite.boundsWidth &&
		(( this.boundsX + this.boundsWidth ) > sprite.boundsX ) &&
		this.boundsY < sprite.boundsY + sprite.boundsHeight &&
		( (this.boundsY + this.boundsHeight ) > sprite.boundsY ));
	}

	/** Like {@link #collidesWith(Sprite)}, but the other sprite's bounds are
	 * grown by <code>m</code> pixels on every side. */
	public final boolean collidesWithMargin(Sprite sprite, int m) {
		/* returns false if either sprite is not visible or does not have
		collision enabled */
		if (!this.visible || !sprite.visible)
			return false;

		if (!this.collidable || !sprite.collidable)
			return false;

		// A negative m shrinks the other sprite's bounds instead of growing them.
		return (this.boundsX < sprite.boundsX + sprite.boundsWidth + m &&
		(( this.boundsX + this.boundsWidth ) > sprite.boundsX - m ) &&
		this.boundsY < sprite.boundsY + sprite.boundsHeight + m &&
		( (this.boundsY + this.boundsHeight ) > sprite.boundsY - m ));
	}
	
	private Image image;
	public int frameWidth;
	public int frameHeight;
	public int posX;
	public int posY;
	public int frameIndex;
	public int frameCount;
	public int rows;
	public int columns;
	/**
	 * This is the pixel offset of the current frame inside the sheet.
	 */
	public int frameOffsetX;
	public int frameOffsetY;
	
	/* Top-left corner of the collision rectangle; moves together with
		posX and posY.
	*/
	public int boundsX;
	public int boundsY;
	
	/* Size of the collision rectangle used by the intersection tests. */
	public int boundsWidth;
	public int boundsHeight;
	
	public boolean collidable = true;
	public boolean visible = true;
	
	private int frameMap[];
	/**
	 * This is the frameIndex value that setImage gives a single image.
	 */
	public static int DEFAULT_FRAME = -1;
	

}
