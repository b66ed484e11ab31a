/*
 * Registers the mod's blocks, items, fluids, block entity, link entity, menu and creative tab
 * through deferred registers held in static fields, then attaches those registers to the mod event
 * bus in the constructor. Machine blocks are generated from a name list and all share one block
 * entity type, whose energy and fluid capabilities are hooked up in a capability listener. Each
 * fuel bundles a fluid type, a source and a flowing fluid, a liquid block and a bucket. Two
 * helpers map a fluid back to its fuel name and turn registry names into display titles.
 */
package net.midemex.electricity;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.BucketItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.WrittenBookItem;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.Fluid;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.fluids.BaseFlowingFluid;
import net.neoforged.neoforge.fluids.FluidType;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

/**
 * Static fields and static blocks run in source order before the loader calls the constructor, so
 * every register is fully filled before it is handed to the bus.
 */
@Mod(Electricity.ID) public class Electricity {
 public static final String ID = "dreamcraftelectricity";
 public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks(ID);
 public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems(ID);
 public static final DeferredRegister<BlockEntityType<?>> BES = DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, ID);
 public static final DeferredRegister<Fluid> FLUIDS = DeferredRegister.create(Registries.FLUID, ID);
 public static final DeferredRegister<FluidType> TYPES = DeferredRegister.create(NeoForgeRegistries.Keys.FLUID_TYPES, ID);
 public static final DeferredRegister<EntityType<?>> ENTITIES = DeferredRegister.create(Registries.ENTITY_TYPE, ID);
 /**
  * A 0.1-block entity that cannot be created with the summon command; clients track it within 10
  * chunks, and it syncs every 20 ticks.
  */
 public static final DeferredHolder<EntityType<?>, EntityType<CableLink>> LINK = ENTITIES.register("cable_link",id -> EntityType.Builder.of(CableLink::new, MobCategory.MISC).sized(.1f,.1f).clientTrackingRange(10).updateInterval(20).noSummon().build(ResourceKey.create(Registries.ENTITY_TYPE,id)));
 public static final DeferredItem<CableItem> CABLE = ITEMS.registerItem("thin_cable", p->new CableItem(p.stacksTo(64)));
 public static final DeferredRegister<CreativeModeTab> TABS = DeferredRegister.create(Registries.CREATIVE_MODE_TAB, ID);
 /**
  * The order here sets the iteration order of MACHINES, and so the block list of the shared block
  * entity type. Each name becomes both a PowerBlock and its block item.
  */
 public static final String[] NAMES = {"wind_generator","water_generator","fuel_generator","oil_pump","distillation_controller","tank_controller","tank_segment","distillation_column","energy_cable","battery","battery_advanced","battery_elite","solar_panel","solar_panel_advanced","creative_generator"};
 /**
  * Insertion-ordered map filled by the static block below. The shared block entity type reads its
  * values, so it must be complete before that type is built.
  */
 public static final Map<String,DeferredBlock<PowerBlock>> MACHINES = new LinkedHashMap<>();
 public static final Map<String,Fuel> FUELS = new LinkedHashMap<>();
 /**
  * The pages come from Guide.content() when the item is constructed and are attached as a default
  * written-book component.
  */
 public static final DeferredItem<WrittenBookItem> GUIDE = ITEMS.registerItem("guidebook", p->new WrittenBookItem(p.stacksTo(1).component(DataComponents.WRITTEN_BOOK_CONTENT, Guide.content())));
 public static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(Registries.MENU, ID);
 public static final DeferredHolder<MenuType<?>,MenuType<PowerMenu>> MENU = MENUS.register("machine",()->new MenuType<>(PowerMenu::new, FeatureFlags.DEFAULT_FLAGS));
 public static final DeferredItem<Item> BITUMEN = ITEMS.registerSimpleItem("bitumen");
 public static final DeferredItem<Item> COPPER_WIRE = ITEMS.registerSimpleItem("copper_wire");
 public static final DeferredItem<Item> CIRCUIT = ITEMS.registerSimpleItem("control_circuit");
 public static final DeferredBlock<Block> SHALE = BLOCKS.registerSimpleBlock("oil_shale",()->BlockBehaviour.Properties.of().strength(2.5f));
 static { for(String n:NAMES){MACHINES.put(n,BLOCKS.registerBlock(n,p->new PowerBlock(n,p.strength(3).noOcclusion())));ITEMS.registerSimpleBlockItem(n,MACHINES.get(n));} }
 static { ITEMS.registerSimpleBlockItem("oil_shale", SHALE); }
 static { for(String n:new String[]{"crude_oil","gasoline","diesel"}) FUELS.put(n,new Fuel(n)); for(int cap:new int[]{1000,5000,20000}) ITEMS.registerItem("jerry_can_"+cap,p->new JerryCan(cap,p.stacksTo(1))); }
 /**
  * One type serves all machine blocks. Its supplier runs at registration time, after the static
  * blocks above have filled MACHINES.
  */
 public static final DeferredHolder<BlockEntityType<?>,BlockEntityType<PowerEntity>> MACHINE = BES.register("machine",()->new BlockEntityType<>(PowerEntity::new,MACHINES.values().stream().map(x->x.get()).toArray(Block[]::new)));
 /**
  * Each register must be on the mod bus before registration events fire. The tab lists registered
  * items in registration order, with the wind generator as its icon. Cable clicks go to the game
  * bus, not the mod bus.
  */
 public Electricity(IEventBus bus){BLOCKS.register(bus);ITEMS.register(bus);BES.register(bus);FLUIDS.register(bus);TYPES.register(bus);TABS.register(bus);MENUS.register(bus);ENTITIES.register(bus);bus.addListener(this::caps);NeoForge.EVENT_BUS.addListener(CableItem::click);TABS.register("electricity",()->CreativeModeTab.builder().title(Component.literal("Midemex Electricity")).icon(()->new ItemStack(MACHINES.get("wind_generator").get())).displayItems((p,o)->ITEMS.getEntries().forEach(x->o.accept(x.get()))).build());}
 /**
  * The side argument is ignored, so every face of a machine exposes the same energy port and the
  * same fluid port.
  */
 private void caps(RegisterCapabilitiesEvent e){e.registerBlockEntity(Capabilities.Energy.BLOCK,MACHINE.get(),(be,s)->be.energyPort());e.registerBlockEntity(Capabilities.Fluid.BLOCK,MACHINE.get(),(be,s)->be.fluidPort());}
 /**
  * Scans the fuels in turn and compares each source fluid with isSame. It returns the matching
  * fuel's name, or an empty name when nothing matches.
  */
 public static String fuel(Fluid f){for(var e:FUELS.entrySet())if(e.getValue().source.get().isSame(f))return e.getKey();return "";}
 /**
  * Splits on underscores and capitalises each word, for example battery_advanced -> Battery
  * Advanced. An empty segment, as from a doubled underscore, makes charAt(0) throw.
  */
 public static String title(String n){StringBuilder b=new StringBuilder();for(String w:n.split("_")){if(!b.isEmpty())b.append(' ');b.append(Character.toUpperCase(w.charAt(0))).append(w.substring(1));}return b.toString();}
 /**
  * For name n, registers a fluid type, source fluid n, flowing fluid flowing_n, liquid block n and
  * item n_bucket. Crude oil gets density 950 and viscosity 2500; the other fuels get 800 and 1200.
  * The fluid suppliers call props() only at registration, after this constructor has set block and
  * bucket.
  */
 public static class Fuel { public final String name; public final DeferredHolder<FluidType,FluidType> type;public final DeferredHolder<Fluid,BaseFlowingFluid.Source> source;public final DeferredHolder<Fluid,BaseFlowingFluid.Flowing> flowing;public final DeferredBlock<LiquidBlock> block;public final DeferredItem<BucketItem> bucket;public Fuel(String n){name=n;type=TYPES.register(n,()->new FluidType(FluidType.Properties.create().density(n.equals("crude_oil")?950:800).viscosity(n.equals("crude_oil")?2500:1200)));source=FLUIDS.register(n,()->new BaseFlowingFluid.Source(props()));flowing=FLUIDS.register("flowing_"+n,()->new BaseFlowingFluid.Flowing(props()));block=BLOCKS.registerBlock(n,p->new LiquidBlock(source.get(),p.noCollision().strength(100).noLootTable()));bucket=ITEMS.registerItem(n+"_bucket",p->new BucketItem(source.get(),p.craftRemainder(Items.BUCKET).stacksTo(1)));}
 /**
  * Source and flowing fluids share these links to each other, to the block and to the bucket. With
  * a drop-off of 2 per block, a source at level 8 spreads flowing fluid at levels 6, 4 and 2, so
  * about three blocks out, updating every 15 ticks.
  */
 private BaseFlowingFluid.Properties props(){return new BaseFlowingFluid.Properties(type,source,flowing).block(block).bucket(bucket).tickRate(15).slopeFindDistance(2).levelDecreasePerBlock(2);} }
}
