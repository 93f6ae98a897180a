/** An item object. */
public class Item
{
	/**
	 * Creates a new item of the specified kind and amount.
	 * @param kind The kind of item to create.
	 * @param amount The amount of the item to have/give
	 * @param level The item's level.
	 */
	public Item(short kind, int amount, int level)
	{
		// SaveStore writes kind as two bytes and amount and level as four bytes each, in that
		// order.
		this.kind = kind;
		this.amount = amount;
		this.level = level;
	}
	
	/** The kind of item this object is. */
	public short kind;
	/** The amount of this item. */
	public int amount;
	/** The item's level. */
	public int level;
}
