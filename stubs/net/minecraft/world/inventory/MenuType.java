// Stand-in for a kind of menu: how the client makes its copy.
package net.minecraft.world.inventory;

import java.util.Set;

import net.minecraft.world.entity.player.Inventory;

public class MenuType<T extends AbstractContainerMenu> {
    private final MenuSupplier<T> factory;
    public MenuType(MenuSupplier<T> factory, Set<String> flags) { this.factory = factory; }
    public T create(int id, Inventory inventory) { return factory.create(id, inventory); }
    public interface MenuSupplier<T extends AbstractContainerMenu> { T create(int id, Inventory inventory); }
}
