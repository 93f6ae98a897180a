/*
 * Keeps game state in one MIDP record store, with one record for each kind of data: settings, a
 * boolean grid, an int array, an int grid and a list of Item objects. Each save method builds a
 * byte array through DataOutputStream, then either adds a new record or overwrites the record at a
 * fixed id. Each load method reads that record back and writes the values straight into the shared
 * GameCanvas fields. The public save and load methods use the store field directly, so openStore
 * must have succeeded before any of them is called.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotOpenException;

public class SaveStore
{
	/**
	 * Owner of the fields and arrays that the apply methods overwrite; the current sizes of its
	 * arrays decide how many values are read back.
	 */
	private GameCanvas game = null;
	
	public SaveStore(GameCanvas game)
	{
		this.game = game;
	}
	
	/**
	 * Opens or creates the store only while store is null; any failure is swallowed and leaves
	 * store null.
	 */
	public void openStore()
	{
		if (this.store != null)
			return;
		
		try
		{
			this.store = RecordStore.openRecordStore(storeName, true);
		}
		catch (Exception ex)
		{
		}
		
	}
	
	/**
	 * store is cleared only when closing succeeds, so after an exception it still holds the old
	 * reference.
	 */
	public void closeStore()
	{
		if (this.store == null)
			return;
		
		try
		{
			this.store.closeRecordStore();
			this.store = null;
		}
		catch (RecordStoreNotOpenException ex)
		{
		}
		catch (RecordStoreException ex)
		{
		}
	}
	
	/**
	 * Deletes the store with the given name, which need not be storeName, and leaves the store
	 * field as it is; any exception gives false.
	 */
	public boolean deleteStore(String storeName)
	{
		try
		{
			RecordStore.deleteRecordStore(storeName);
			return true;
		}
		catch (Exception ex)
		{
			return false;
		}
	}
	
	/**
	 * Opens the store on demand and returns 0 when it cannot be opened or is not open.
	 */
	public int getRecordCount()
	{
		openStore();
		
		if (this.store == null)
			return 0;
		
		try
		{
			return this.store.getNumRecords();
		}
		catch (RecordStoreNotOpenException ex)
		{
			return 0;
		}
	}
	/**
	 * Save settings
	 * id : 1
	 */	
	private byte[] buildSettings(int number, int level, int spriteNumber, int spriteIndex, int ItemR, int ItemT, int ItemP, int ItemQ, boolean acceptedo, boolean[] answer, int[] wrong, boolean[] correct)
	{
		byte[] b = null;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		
		try {
			
			
			// Layout is eight 4-byte ints, one boolean byte, then the three arrays with no length
			// prefix, so applySettings must see arrays of the same lengths. With answer 3, wrong 2
			// and correct 4 entries long, the record is 32 + 1 + 3 + 8 + 4 = 48 bytes.
			dos.writeInt(number);
			dos.writeInt(level);
			dos.writeInt(spriteNumber);
			dos.writeInt(spriteIndex);
			dos.writeInt(ItemR);
			dos.writeInt(ItemT);
			dos.writeInt(ItemP);
			dos.writeInt(ItemQ);
			dos.writeBoolean(acceptedo);
			for(int i = 0; i < answer.length; i++)
				dos.writeBoolean(answer[i]);
			for(int i = 0; i < wrong.length; i++)
				dos.writeInt(wrong[i]);
			for(int i = 0; i < correct.length; i++)
				dos.writeBoolean(correct[i]);
			b = baos.toByteArray();
			
			// CLOSE THE STREAMS
			dos.close();
			baos.close();
		}
		catch(IOException ioe)
		{
			ioe.printStackTrace();
		}
		return b;
	}
	
	/**
	 * Reads the fields in the order buildSettings wrote them. If the record is shorter than the
	 * current arrays expect, the EOFException is caught after the earlier fields have already been
	 * set.
	 */
	private void applySettings(byte[] data)
	{
		ByteArrayInputStream bais = new ByteArrayInputStream(data);
		DataInputStream dis = new DataInputStream(bais);
		
		try
		{
			
			
			this.game.MENU_HEIGHT = dis.readInt();
			// The second saved int is assigned to both fields.
			this.game.KIND_TWO = this.game.KEY_SIX = dis.readInt();
			this.game.ACTION_FOUR = dis.readInt();
			this.game.TILE_ONE = dis.readInt();
			this.game.ITEM_TEN = dis.readInt();
			this.game.FLAG_8M = dis.readInt();
			this.game.KEY_FOUR = dis.readInt();
			this.game.ITEM_TWO = dis.readInt();
			this.game.ITEM_NINE = dis.readBoolean();
			for (int i = 0; i < this.game.SCENE_MENU.length; i++)
				this.game.SCENE_MENU[i] = dis.readBoolean();
			for (int i = 0; i < this.game.SCENE_SCORES.length; i++)
				this.game.SCENE_SCORES[i] = dis.readInt();
			for (int i = 0; i < this.game.SPRITE_OFFSETS_J.length; i++)
				this.game.SPRITE_OFFSETS_J[i] = dis.readBoolean();
			
			dis.close();
			bais.close();
		}
		catch(IOException ioe)
		{
			ioe.printStackTrace();
		}
	}
	
	/**
	 * The parameters map in order onto buildSettings, so item goes to ItemR, segment to ItemT and
	 * count to acceptedo. With an empty store, addRecord creates the first record, which RMS
	 * numbers 1, the same id that later calls overwrite through setRecord.
	 */
	public void saveSettings(int number, int level, int spriteNumber, int spriteIndex, int item, int segment, int switch_V, int switch2, boolean count, boolean[] screen, int[] height, boolean[] qquestion) {
		try
		{
			if (this.store.getNumRecords() == 0)
			{
				byte[] b = buildSettings(number, level, spriteNumber, spriteIndex, item, segment,switch_V, switch2, count, screen, height, qquestion);
				this.store.addRecord(b, 0, b.length);
			}
			else
			{
				byte[] b = buildSettings(number, level, spriteNumber, spriteIndex, item, segment, switch_V, switch2, count, screen, height, qquestion);
				this.store.setRecord(settingsRecordId, b, 0, b.length);
			}
		}
		catch(RecordStoreException rse) {}
		
		
	}
	
	public void loadSettings()
	{
		try
		{
			// An empty store leaves the game fields untouched.
			if (this.store.getNumRecords() == 0)
				return;
			
			applySettings(this.store.getRecord(settingsRecordId));
		}
		catch(RecordStoreException rse)
		{
		}
	}
		
	private byte[] serializeFlags(boolean[][] flags)
	{
		byte[] b = null;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		
		try
		{
			
			// Writes the grid row by row, one byte per flag and no dimensions, so a 3 by 4 grid
			// gives 12 bytes and the reader must use the same shape.
			for (int i = 0; i < flags.length; i++)
				for (int j = 0; j < flags[i].length; j++)
					dos.writeBoolean(flags[i][j]);
			
			b = baos.toByteArray();
			
			// CLOSE THE STREAMS
			dos.close();
			baos.close();
		}
		catch(IOException ioe)
		{
			ioe.printStackTrace();
		}
		
		return b;
	}
	
	private void applyFlags(byte[] data)
	{
		ByteArrayInputStream bais = new ByteArrayInputStream(data);
		DataInputStream dis = new DataInputStream(bais);
		
		try
		{
			// The shape comes from tileFlags, not from the data.
			for (int i = 0; i < this.game.tileFlags.length; i++)
				for (int j = 0; j < this.game.tileFlags[i].length; j++)
					this.game.tileFlags[i][j] = dis.readBoolean();
			
			dis.close();
			bais.close();
		}
		catch(IOException ioe)
		{
			ioe.printStackTrace();
		}
	}
	
	public void saveFlags(boolean[][] flags)
	{
		byte[] b = null;
		
		try
		{
			// With fewer than two records a new record is added. It receives id 2 only when
			// exactly one record already exists, so settings must be saved before the first flags
			// save, and each later kind likewise after the one before it.
			if (this.store.getNumRecords() < flagsRecordId)
			{
				b = serializeFlags(flags);
				this.store.addRecord(b, 0, b.length);
			}
			else
			{
				b = serializeFlags(flags);
				this.store.setRecord(flagsRecordId, b, 0, b.length);
			}
		}
		catch(RecordStoreException rse) {}
	}
	
	public void loadFlags()
	{
		try
		{
			if (this.store.getNumRecords() < flagsRecordId)
				return;
			
			applyFlags(this.store.getRecord(flagsRecordId));
		}
		catch(RecordStoreException rse) {}
	}
	
	
	private byte[] serializeInts(int[] values)
	{
		byte[] b = null;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		
		try
		{
			for (int j = 0; j < values.length; j++)
				dos.writeInt(values[j]);
			
			b = baos.toByteArray();
			dos.close();
			baos.close();
			
			
		}
		catch(IOException ioe)
		{
			ioe.printStackTrace();
		}
		
		return b;
	}
	private void applyInts(byte[] data)
	{
		ByteArrayInputStream bais = new ByteArrayInputStream(data);
		DataInputStream dis = new DataInputStream(bais);
		try
		{
			
			// Reads as many 4-byte ints as steps holds; a 5-entry steps array, for example, needs
			// a 20-byte record.
			for (int i = 0; i < this.game.steps.length; i++)
				this.game.steps[i] = dis.readInt();
			
			dis.close();
			bais.close();
			

			
		}
		catch(IOException ioe)
		{
			ioe.printStackTrace();
		}
	}
	public void saveInts(int[] values)
	{
		byte[] b = null;
		
		try
		{
			if (this.store.getNumRecords() < intRecordId)
			{
				b = serializeInts(values);
				this.store.addRecord(b, 0, b.length);
			}
			else
			{
				b = serializeInts(values);
				this.store.setRecord(intRecordId, b, 0, b.length);
			}
		}
		catch(RecordStoreException rse) {}
	}
	public void loadInts()
	{
		try
		{
			if (this.store.getNumRecords() < intRecordId)
				return;
			applyInts(this.store.getRecord(intRecordId));
		}
		catch(RecordStoreException rse) {}
	}
	
	
	private byte[] serializeInt2D(int[][] values)
	{
		byte[] b = null;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		
		try
		{
			// Writes row by row, 4 bytes per value, with no dimensions; a 2 by 5 grid gives 40
			// bytes, which applyInt2D reads back into tiles using tiles' own shape.
			for (int j = 0; j < values.length; j++)
				for (int k = 0; k < values[j].length; k++)
					dos.writeInt(values[j][k]);
			
			b = baos.toByteArray();
			dos.close();
			baos.close();
			
			
		}
		catch(IOException ioe)
		{
			ioe.printStackTrace();
		}
		
		return b;
	}
	private void applyInt2D(byte[] data)
	{
		ByteArrayInputStream bais = new ByteArrayInputStream(data);
		DataInputStream dis = new DataInputStream(bais);
		try
		{
			for (int i = 0; i < this.game.tiles.length; i++)
				for (int j = 0; j < this.game.tiles[i].length; j++)
					this.game.tiles[i][j] = dis.readInt();
			
			dis.close();
			bais.close();
			

			
		}
		catch(IOException ioe)
		{
			ioe.printStackTrace();
		}
	}
	public void saveInt2D(int[][] values)
	{
		byte[] b = null;
		
		try
		{
			if (this.store.getNumRecords() < int2dRecordId)
			{
				b = serializeInt2D(values);
				this.store.addRecord(b, 0, b.length);
			}
			else
			{
				b = serializeInt2D(values);
				this.store.setRecord(int2dRecordId, b, 0, b.length);
			}
		}
		catch(RecordStoreException rse) {}
	}
	public void loadInt2D()
	{
		try
		{
			if (this.store.getNumRecords() < int2dRecordId)
				return;
			applyInt2D(this.store.getRecord(int2dRecordId));
		}
		catch(RecordStoreException rse) {}
	}
	
	/**
	 * Writes a 4-byte count, then 10 bytes per Item (short kind, int amount, int level), so three
	 * items give 4 + 30 = 34 bytes. Each element must be an Item, or the cast throws
	 * ClassCastException.
	 */
	private byte[] serializeItems(Vector items)
	{
		
				byte[] b = null;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		
		try
		{
			// get the number of items in our vector
			int count = items.size();
			Item item = null;
			// put it in the data output steram
			dos.writeInt(count);
			// cycle through the items
			for (int i = 0; i < count; i++)
			{
				// get the current item
				item = (Item)items.elementAt(i);
				
				// save the proper items to the output stream
				dos.writeShort(item.kind);
				dos.writeInt(item.amount);
				dos.writeInt(item.level);
			}
			
			b = baos.toByteArray();
			
			
			// CLOSE THE STREAMS
			dos.close();
			baos.close();
		}
		catch(IOException ioe)
		{
			ioe.printStackTrace();
		}
		
		return b;
	}
	
	private void applyItems(byte[] data)
	{
		ByteArrayInputStream bais = new ByteArrayInputStream(data);
		DataInputStream dis = new DataInputStream(bais);
		
		try
		{
			// The count comes from the record, so exactly the saved number of items is read.
			int count = dis.readInt();
			
			for (int i = 0; i < count; i++)
			{
				// read the items stats.
				short kind = dis.readShort();
				int amount = dis.readInt();
				int level = dis.readInt();
				// Loaded items are appended to game.items and existing entries stay, so loading
				// twice lists each saved item twice.
				this.game.items.addElement(new Item(kind, amount, level));
			}
			
			// CLOSE IT ALL DOWN
			dis.close();
			bais.close();
		}
		catch(IOException ioe)
		{
			ioe.printStackTrace();
		}
	}
	
	public void saveItems(Vector items)
	{
		byte[] b = null;
		
		try
		{
			if (this.store.getNumRecords() < itemRecordId)
			{
				b = serializeItems(items);
				this.store.addRecord(b, 0, b.length);
			}
			else
			{
				b = serializeItems(items);
				this.store.setRecord(itemRecordId, b, 0, b.length);
			}
		}
		catch(RecordStoreException rse) {}
	}
	
	/**
	 * Nothing is loaded when fewer than five records exist.
	 */
	public void loadItems()
	{
		try
		{
			if (this.store.getNumRecords() < itemRecordId)
				return;
			applyItems(this.store.getRecord(itemRecordId));
		}
		catch(RecordStoreException rse) {}
	}
	
	// stores the reference to the record store
	private RecordStore store = null;
	
	// the name of the database
	private static final String storeName = "LoveRecord";
	
	// record ids
	private static final int settingsRecordId = 1;
	/**
	 * Record n exists only once the count is at least n, so the saves and loads compare the
	 * record count with these ids.
	 */
	private static final int flagsRecordId = 2;
	private static final int intRecordId = 3;
	private static final int int2dRecordId = 4;
	private static final int itemRecordId = 5;
}
