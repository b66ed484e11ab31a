/*
 * Exposes one power machine's state to its screen through 21 synced data slots: slot 0 picks the
 * machine kind, and paired slots carry energy, three tank amounts, tank capacity and energy
 * capacity. The screen reads these through the accessors, and `next()` turns them into a single
 * status hint. Button clicks return to the server through `clickMenuButton`, which checks
 * `stillValid` before toggling the distillation selection or handing out a guidebook.
 */
package net.midemex.electricity;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

public class PowerMenu extends AbstractContainerMenu {
   public final PowerEntity machine;
   public final ContainerData data;
   /**
    * Screen-side constructor: there is no machine, so `stillValid` always passes, and the 21 local
    * slots are filled by sync.
    */
   public PowerMenu(int id, Inventory inv) { this(id, inv, null, new SimpleContainerData(21)); }
   /**
    * Registering the data here makes the server push slot changes to the open screen.
    */
   public PowerMenu(int id, Inventory inv, PowerEntity machine, ContainerData data) { super(Electricity.MENU.get(), id); this.machine = machine; this.data = data; addDataSlots(data); }
   // Data slots hold 16 bits each; a full int is split over two consecutive slots (low half first).
   public int number(int low) { return (data.get(low) & 65535) | ((data.get(low + 1) & 65535) << 16); }
   /**
    * The index is clamped into the NAMES range, so an out-of-range value picks the first name
    * (negative) or the last name (too large) instead of throwing.
    */
   public String kind() { return Electricity.NAMES[Math.max(0, Math.min(Electricity.NAMES.length - 1, data.get(0)))]; }
   /**
    * Slot layout: energy uses 1-2, tank i uses 3+2i (so 3-4, 5-6 and 7-8), capacity uses 9-10 and
    * energy cap uses 19-20. The cap is floored at 1 so bar math never divides by zero.
    */
   public int amount(int i) { return number(3 + i * 2); } public int capacity() { return number(9); } public int energyCap() { return Math.max(1, number(19)); }
   /**
    * Only kinds with fluid tanks return true; batteries, solar panels, cables and the wind, water
    * and creative generators do not.
    */
   public boolean fluids() { String k = kind(); return !k.startsWith("battery") && !k.startsWith("solar_panel") && !k.equals("energy_cable") && !k.equals("wind_generator") && !k.equals("water_generator") && !k.equals("creative_generator"); }
   public String fuel(int i) { int f = data.get(16 + i); return f == 1 ? "Crude oil" : f == 2 ? "Gasoline" : f == 3 ? "Diesel" : "Empty"; }
   /**
    * The limit of 256 is 16 blocks squared, and the block entity must still be the one loaded at
    * its position.
    */
   @Override public boolean stillValid(Player player) { return machine == null || (machine.getLevel() != null && machine.getLevel().getBlockEntity(machine.getBlockPos()) == machine && player.distanceToSqr(Vec3.atCenterOf(machine.getBlockPos())) < 256); }
   /**
    * Shift-clicking moves nothing.
    */
   @Override public ItemStack quickMoveStack(Player player, int index) { return ItemStack.EMPTY; }
   /**
    * Button 0 flips `selection` between 1 and 2, and only for a distillation controller; any value
    * other than 1 becomes 1. Button 1 drops the guidebook at the player when the inventory is
    * full.
    */
   @Override public boolean clickMenuButton(Player player, int id) { if (machine == null || !stillValid(player)) return false; if (id == 0 && machine.kind().equals("distillation_controller")) { machine.selection = machine.selection == 1 ? 2 : 1; machine.setChanged(); return true; } if (id == 1) { ItemStack book = Guide.stack(); if (!player.getInventory().add(book)) player.drop(book, false); return true; } return false; }
   /**
    * Checks run in priority order, and the first unmet condition is returned. A redstone pause
    * (slot 15) beats everything, and slot 14 holds the column count. The output limits 15400 and
    * 15700 are compared against the gasoline and diesel tank amounts.
    */
   public String next() { String k = kind(); if (data.get(15) == 1) return "Paused by redstone. Remove the signal to run."; if (k.equals("distillation_controller")) { if (data.get(14) < 3) return "Stack 3 columns directly above: " + data.get(14) + "/3."; if (number(1) < 40) return "Connect power: needs 40 FE per tick."; if (amount(0) < 1000) return "Pour at least 1000 mB crude oil into controller."; if (amount(1) > 15400 || amount(2) > 15700) return "Drain BOTH refined-fuel outputs to make room."; return "Ready: 100 ticks -> gasoline, diesel and bitumen."; } if (k.equals("fuel_generator")) return amount(0)==0?"Pour gasoline or diesel with a bucket/can.":number(1)>99872?"Buffer full. Connect a consumer to use energy.":"Burning fuel when space is available."; if (k.equals("oil_pump")) return number(1)<200?"Connect power: 200 FE needed per deposit.":"Find crude/shale directly below within 16 blocks."; if (k.equals("wind_generator")) return "Needs clear sky above. 16 FE/t at Y70+, 8 below. Rain doubles output."; if (k.equals("water_generator")) return "Needs adjacent FLOWING water, not a source block."; if (k.equals("tank_controller")) return "Add vertical segments; one fuel per tower. Drain before breaking."; if (k.equals("energy_cable")) return "Touch cables to source and consumer. Cable has no own fuel."; if (k.equals("creative_generator")) return "Creative test generator: endless 2048 FE/t. Wire it to anything."; if (k.startsWith("battery")) return "Stores " + energyCap() + " FE. Link it with thin cable to generators and machines."; if (k.startsWith("solar_panel")) return "Needs open sky in daylight. Rain cuts output to a third; none at night."; return "Stack 3 of these directly above a distillation controller."; }
}
