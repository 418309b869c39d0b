// Stand-in for FML's ModContainer: the loaded mod
package net.neoforged.fml;
public class ModContainer {
    public ModContainer(String modId) {}
}
