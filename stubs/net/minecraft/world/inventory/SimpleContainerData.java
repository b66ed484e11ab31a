// Stand-in for data values kept in an array.
package net.minecraft.world.inventory;

public class SimpleContainerData implements ContainerData {
    private final int[] values;
    public SimpleContainerData(int count) { values = new int[count]; }
    @Override public int get(int slot) { return values[slot]; }
    @Override public void set(int slot, int value) { values[slot] = value; }
    @Override public int getCount() { return values.length; }
}
