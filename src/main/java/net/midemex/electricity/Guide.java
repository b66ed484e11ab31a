/*
 * Supplies the guidebook's text and short tooltip hints for the mod's items. content() builds the
 * written-book component that the guidebook item carries. hints() maps an item's registry path to
 * hint lines, and tooltip() adds those lines to the tooltips of items in the mod's namespace.
 * stack() creates a guidebook stack from the registered item. Every figure in the text, such as FE
 * rates, capacities and ranges, is a literal string that nothing here reads from machine logic.
 * These figures have to be kept consistent by hand, with the machines and between the book and the
 * hints.
 */
package net.midemex.electricity;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.network.Filterable;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.WrittenBookContent;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;

/**
 * Builds an original book (generation 0) with a plain title and author. It is marked resolved, so
 * its components are not resolved again. The title and each page are wrapped with passThrough, so
 * there is no separate filtered variant. Pages are hard-wrapped with explicit newlines to fit a
 * book page, and several sentences run across a page break, as when "Cables connect" continues as
 * "touching blocks.". Editing one page can therefore require reflowing its neighbours. Derived
 * figures are written out by hand: 16 blocks × 32000 mB gives the 512000 mB tower.
 */
public class Guide { public static WrittenBookContent content(){ return new WrittenBookContent(Filterable.passThrough("Electricity: Start Here"),"Midemex",0,List.of(
Filterable.passThrough(Component.literal("Start here\n\n1. Craft a wind,\nwater or solar\ngenerator.\n2. Craft thin cable.\n3. Cable in hand:\nclick the generator,\nthen the machine.\n4. Empty-hand click a\nmachine for its screen.")),
Filterable.passThrough(Component.literal("Redstone signal =\npaused.\n\nThe recipe book has\nall crafts. Search\nElectricity.")),
Filterable.passThrough(Component.literal("First power\n\nWind: needs clear\nsky above. 16 FE/t\nat Y70+, 8 below.\nRain doubles it.\nWater: put beside\nflowing water, not a\nstill source. 24\nFE/t.\n\nCables connect")),
Filterable.passThrough(Component.literal("touching blocks.\nOld energy cable\nblocks still work.\nThin cable is the\nnew way: next pages.")),
Filterable.passThrough(Component.literal("Thin cable\n\nHold thin cable and\nright-click any block\nthat takes or gives\npower: generator,\nbattery, computer,\nlight switch. Then\nright-click a second\nblock.")),
Filterable.passThrough(Component.literal("A very thin wire\nnow hangs between\nthem and power flows.\nMax length 24\nblocks. Each wire\nuses 1 cable.\nSneak-right-click a\nblock with cable to\nremove its wires; the\ncable drops back.")),
Filterable.passThrough(Component.literal("Wire tips\n\nClick the face you\nwant the wire on,\nlike the back of a\ncomputer. Clicking\nthe same block twice\ncancels the start.\nIf a block is broken\nits wire drops loose.")),
Filterable.passThrough(Component.literal("Batteries\n\nBasic: 100000 FE\nAdvanced: 1000000 FE\nElite: 10000000 FE\nHigher tiers move\nmore power per tick.\nWire batteries\ntogether: they level\nout. Use them as a\nbuffer for night.")),
Filterable.passThrough(Component.literal("Solar panels\n\nPlace under open sky.\nBasic: 12 FE/t.\nAdvanced: 48 FE/t.\nDaylight only. Rain\ncuts output to a\nthird; thunder stops\nit. Wire the panel\nto a battery.")),
Filterable.passThrough(Component.literal("Find oil\n\nNew overworld chunks\ncontain oil shale\nand finite crude\npockets. Old chunks\ndo not gain\ndeposits.\n\nPlace an oil pump up\nto 16 blocks\ndirectly above a")),
Filterable.passThrough(Component.literal("deposit. Connect\npower. Each source\ncosts 200 FE. Shale\ngives 4000 mB; crude\ngives 1000 mB.")),
Filterable.passThrough(Component.literal("Move liquids\n\nUse a bucket for\n1000 mB.\nJerry cans hold\n1000, 5000 or 20000\nmB.\nEmpty can: right-\nclick fills.\nFilled can: right-\nclick pours.\nSneak-right-click:")),
Filterable.passThrough(Component.literal("refill.\n\nFuel types never\nmix. Transfer\noutside the machine\nscreen; close it\nfirst.")),
Filterable.passThrough(Component.literal("Build distillation\n\nPlace a Distillation\nController. Stack\nEXACTLY at least 3\nDistillation Columns\ndirectly on top.\nConnect energy\ncables to the\ncontroller. Pour\ncrude into it.\n")),
Filterable.passThrough(Component.literal("1000 mB crude + 4000\nFE -> 600 gasoline +\n300 diesel +\nbitumen, in 100\nticks.")),
Filterable.passThrough(Component.literal("Get refined fuel\n\nOpen the\ndistillation screen.\nPress Gasoline /\nDiesel to choose the\nliquid an empty can\nor bucket collects.\nA stick also\nswitches output.\n\nIf either output")),
Filterable.passThrough(Component.literal("tank is full,\nprocessing waits.\nDrain both. Partial\nbuckets need a jerry\ncan.")),
Filterable.passThrough(Component.literal("Fuel generator\n\nPour gasoline or\ndiesel into the fuel\ngenerator. Connect\ncables to consumers.\nGasoline: 96 FE per\nmB.\nDiesel: 128 FE per\nmB.\n\nIt burns 1 mB per")),
Filterable.passThrough(Component.literal("tick while its\nenergy buffer has\nroom. A full buffer\nstops burning fuel.")),
Filterable.passThrough(Component.literal("Storage towers\n\nPlace a Tank\nController. Stack up\nto 15 Tank Segments\ndirectly above it.\nEach block adds\n32000 mB. A 16-block\ntower holds 512000\nmB.\n\nAccess any connected")),
Filterable.passThrough(Component.literal("segment. One fuel\nper tower. This is a\nstraight vertical\nmultiblock, not a\nwide hollow tank.")),
Filterable.passThrough(Component.literal("Safe tank changes\n\nDrain before\nbreaking the\ncontroller: stored\nfuel is lost if it\nis removed.\nRemoving upper\nsegments keeps\nexisting fuel, even\nif over capacity.\nDrain below the")),
Filterable.passThrough(Component.literal("reduced capacity\nbefore filling\nagain.\n\nAll machine/battery\ncontents are lost\nwhen their block is\nbroken.")),
Filterable.passThrough(Component.literal("Troubleshooting\n\nNo power? Check open\nsky/Y70 or flowing\nwater; wires must\nbe linked both ends.\nOil pump idle?\nDeposit must be\ndirectly below\nwithin 16 blocks;\n200 FE needed.\nDistillation idle? 3")),
Filterable.passThrough(Component.literal("columns, 1000 crude,\n40 FE/t, and room in\nBOTH outputs.\nRedstone pauses\neverything.")),
Filterable.passThrough(Component.literal("Recipes and extras\n\nHover every\nElectricity item for\nits next step and\nrecipe clue.\nCraft this guide\nwith a book + copper\ningot.\nOptional: 3D\nPrinters plastic\nblocks poured into")),
Filterable.passThrough(Component.literal("the pump yield 1000\nmB crude each.\n\nBitumen is currently\na byproduct.\nDedicated fluid\npipes are not added\nyet.")),
Filterable.passThrough(Component.literal("Install notes\n\nClients install\nElectricity plus the\nunchanged\nAnnouncements API.\nDedicated servers\ninstall Electricity\nonly.\n\nThe API contacts the\nMidemex")),
Filterable.passThrough(Component.literal("announcement\nservice.\nComputers can use\nthis power. Older\nPrinters 1.2.x do\nnot yet consume FE.\nIn-world appearance\nneeds playtest."))),true);}
 /**
  * This only works once the item registry is populated, because GUIDE.get() needs the registered
  * item. The stack gets its book content from the default component set on the item at
  * registration, not from anything added here.
  */
 public static ItemStack stack(){return new ItemStack(Electricity.GUIDE.get());}
 /**
  * Keys are registry paths without a namespace and match the names used at registration: the
  * machine names from Electricity.NAMES, the jerry_can_<capacity> items and the <fuel>_bucket
  * items. Each case returns one to three lines. Any path not listed, including one whose item was
  * renamed without updating its case label, falls to the single default line that points to the
  * guidebook. For example, oil_pump gives three lines covering 200 FE per source, the 16-block
  * depth limit and the recipe centre. The List.of results are immutable, so callers can read them
  * but not change them.
  */
 public static List<String> hints(String n){return switch(n){case"wind_generator"->List.of("Needs open sky: 16 FE/t at Y70+, 8 below.","Link thin cable to a battery or machine.","Recipe center: feather.");case"water_generator"->List.of("Needs adjacent FLOWING water, not source water.","Link thin cable to a battery or machine.","Recipe center: water bucket.");case"fuel_generator"->List.of("Pour gasoline/diesel with bucket or can.","Gasoline 96 FE/mB; diesel 128 FE/mB.","Recipe center: furnace.");case"oil_pump"->List.of("Power it: 200 FE per source.","Deposit directly below, max 16 blocks.","Recipe center: diamond pickaxe.");case"distillation_controller"->List.of("Stack 3 distillation columns directly above.","Add crude and power; drain BOTH outputs.","Recipe center: blast furnace.");case"tank_controller"->List.of("Stack up to 15 tank segments above.","32000 mB per block. One fuel only.","Drain before breaking! Center: cauldron.");case"tank_segment"->List.of("Place directly above a tank controller/segment.","Adds 32000 mB; click segment to access tower.","Recipe center: bucket.");case"distillation_column"->List.of("Stack 3 above a distillation controller.","Decorative columns complete the refining tower.","Recipe center: glass.");case"energy_cable"->List.of("Older block cable: touching blocks link.","Up to 2048 FE/t per source; bounded network.","Thin cable is the new way to wire.");case"creative_generator"->List.of("Creative testing block: endless 2048 FE/t.","Wire it to computers, machines or batteries.","No crafting recipe.");case"thin_cable"->List.of("Right-click a power block, then another.","A thin wire links them. Reach: 24 blocks.","Sneak-click a block to remove its wires.");case"battery_advanced"->List.of("Holds 1000000 FE; moves 8192 FE/t.","Link with thin cable. Click opens screen.","Recipe: gold ring around battery + wire.");case"battery_elite"->List.of("Holds 10000000 FE; moves 32768 FE/t.","Link with thin cable. Click opens screen.","Recipe: diamond ring around adv. battery.");case"solar_panel"->List.of("12 FE/t in open daylight.","Rain: a third. Thunder or night: none.","Link thin cable to a battery or machine.");case"solar_panel_advanced"->List.of("48 FE/t in open daylight.","Rain: a third. Thunder or night: none.","Recipe: 3 solar panels + diamonds + circuit.");case"battery"->List.of("Holds 100000 FE; moves 2048 FE/t.","Link with thin cable. Click opens screen.","Contents are lost when broken. Center: redstone block.");case"oil_shale"->List.of("Finite feedstock: 4000 mB crude per block.","Place directly below a powered oil pump.","Found in NEW overworld chunks.");case"bitumen"->List.of("Distillation byproduct, no crafting use yet.");case"copper_wire"->List.of("Craft 3 copper ingots in a row -> 6 wires.","Used for machines, cables and circuits.");case"control_circuit"->List.of("Copper wire + redstone + gold + quartz.","Component for future electronics; see recipe book.");case"guidebook"->List.of("Right-click for step-by-step Electricity guide.","Craft with book + copper ingot.");case"jerry_can_1000"->List.of("Capacity: 1000 mB (1 buckets).","Empty fills; loaded pours; sneak refills.","Cannot mix fuels. Use outside machine screen.");case"jerry_can_5000"->List.of("Capacity: 5000 mB (5 buckets).","Empty fills; loaded pours; sneak refills.","Cannot mix fuels. Use outside machine screen.");case"jerry_can_20000"->List.of("Capacity: 20000 mB (20 buckets).","Empty fills; loaded pours; sneak refills.","Cannot mix fuels. Use outside machine screen.");case"crude_oil_bucket"->List.of("1000 mB. Right-click machine to pour.","Crude -> distillation; gasoline/diesel -> generator.");case"gasoline_bucket"->List.of("1000 mB. Right-click machine to pour.","Crude -> distillation; gasoline/diesel -> generator.");case"diesel_bucket"->List.of("1000 mB. Right-click machine to pour.","Crude -> distillation; gasoline/diesel -> generator.");default->List.of("Open the Electricity guide for the next step.");};}
 /**
  * Looks up the item's registry key and returns early for any namespace other than Electricity.ID,
  * so items from other mods or the base game get no hints. For a matching item, each hint line is
  * styled gray and appended in order after the lines the tooltip already holds. For example, a
  * crude_oil_bucket gains two gray lines: one about 1000 mB and pouring, and one about where crude
  * and refined fuels go. A mod item without a hint case still gets the default guidebook line.
  */
 public static void tooltip(ItemTooltipEvent e){Identifier id=BuiltInRegistries.ITEM.getKey(e.getItemStack().getItem());if(!id.getNamespace().equals(Electricity.ID))return;for(String t:hints(id.getPath()))e.getToolTip().add(Component.literal(t).withStyle(ChatFormatting.GRAY));}
}
