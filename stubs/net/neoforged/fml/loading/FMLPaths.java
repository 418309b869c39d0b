// Stand-in for FML's FMLPaths: the game directory (run/ unless set)
package net.neoforged.fml.loading;
import java.io.*;
import java.nio.file.*;
public enum FMLPaths {
    GAMEDIR;
    private Path path = Path.of("run");
    public Path get() {
        try { return Files.createDirectories(path); } catch (IOException e) { throw new UncheckedIOException(e); }
    }
    public void set(Path path) { this.path = path; }
}
