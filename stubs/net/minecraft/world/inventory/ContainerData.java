// Stand-in for a menu's numbered data values.
package net.minecraft.world.inventory;

public interface ContainerData {
    int get(int slot);
    void set(int slot, int value);
    int getCount();
}
