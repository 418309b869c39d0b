package net.prinetia.chestboundsentinel.content.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

/**
 * One body the size of the 0.6 by 0.95 hitbox, textured by textures/entity/sentinel_entity.png.
 */
public class SentinelModel<T extends Entity> extends EntityModel<T> {
    /**
     * The renderer must bake this same layer, id chestboundsentinel:sentinel with layer main.
     */
    public static final ModelLayerLocation LAYER =
            new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("chestboundsentinel", "sentinel"), "main");

    private final ModelPart body;

    public SentinelModel(ModelPart root) {
        this.body = root.getChild("body");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        // 0.6 by 0.95 blocks is about 10 by 15 pixels; the box is centred on the part's origin,
        // where both renderers place the model.
        mesh.getRoot().addOrReplaceChild("body",
                CubeListBuilder.create().texOffs(0, 0).addBox(-5.0F, -7.5F, -5.0F, 10.0F, 15.0F, 10.0F),
                PartPose.offset(0.0F, 0.0F, 0.0F));
        // A 10x15x10 box at UV 0,0 spans 40 by 25 texels (2 × (10 + 10) wide, 10 + 15 tall), which
        // fits inside the 64 by 32 texture.
        return LayerDefinition.create(mesh, 64, 32);
    }

    @Override
    public void setupAnim(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // A slow turn and a small hover about the centre, both driven by the entity's age.
        this.body.yRot = ageInTicks * 0.05F;
        // yRot gains 0.05 radians per tick, a full turn about every 126 ticks. y swings one pixel
        // up and down over about 63 ticks.
        this.body.y = (float) Math.sin(ageInTicks * 0.1F);
    }

    @Override
    public void renderToBuffer(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, int color) {
        this.body.render(poseStack, buffer, packedLight, packedOverlay, color);
    }
}
