/*
 * Gets the Display when constructed. Only the first startApp builds, initialises and shows a
 * GameCanvas, which later resumes reuse, and quit ends the MIDlet.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class GameMIDlet extends MIDlet {

	public GameMIDlet()
	{
		display = Display.getDisplay(this);
	}

	protected final void startApp() 
	{
		if (this.game == null) 
		{
			this.game = new GameCanvas(this);
			this.game.init();
			this.display.setCurrent(this.game);
		}
	}

	protected final void pauseApp() {}
	protected final void destroyApp(boolean unconditional) {}
	public synchronized void quit() 
	{
		destroyApp(false);
		
		notifyDestroyed();
	}
	
	public Display display = null;
	public GameCanvas game = null; 
}
