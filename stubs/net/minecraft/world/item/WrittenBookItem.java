// Stand-in for a written book.
package net.minecraft.world.item;

public class WrittenBookItem extends Item {
    public WrittenBookItem(Properties properties) { super(properties); }
}
