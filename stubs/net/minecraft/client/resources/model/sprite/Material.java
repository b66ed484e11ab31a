// Stand-in for a texture reference: the id of a PNG under assets/<namespace>/textures/.
package net.minecraft.client.resources.model.sprite;

import net.minecraft.resources.Identifier;

public record Material(Identifier texture) {}
