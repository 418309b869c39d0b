// Stand-in for Minecraft's InteractionResultHolder: a result with its object
package net.minecraft.world;
public class InteractionResultHolder<T> {
    private final InteractionResult result;
    /**
     * Discards the object, which Minecraft keeps and returns from getObject.
     */
    public InteractionResultHolder(InteractionResult result, T object) { this.result = result; }
    public InteractionResult getResult() { return result; }
    public static <T> InteractionResultHolder<T> success(T o) { return new InteractionResultHolder<>(InteractionResult.SUCCESS, o); }
    public static <T> InteractionResultHolder<T> pass(T o) { return new InteractionResultHolder<>(InteractionResult.PASS, o); }
    public static <T> InteractionResultHolder<T> fail(T o) { return new InteractionResultHolder<>(InteractionResult.FAIL, o); }
}
