/*
 * Runs the plug-in in a fresh JVM for each test through standin.ConsoleServer, with a temporary
 * folder as working directory. It feeds console lines on standard input and checks the printed
 * output and the config file. Optional config lines are written before start, so the bundled file
 * is not copied over them.
 */
package net.briroria.joinleaveplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Scanner;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class JoinLoggerTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Path config;

    private Process start(String... lines) throws Exception {
        config = folder.getRoot().toPath().resolve("plugins/JoinLogger/config.yml");
        // With no lines nothing is written, so the plug-in copies its bundled config.yml; given
        // lines form the whole file, which saveDefaultConfig then leaves alone.
        if (lines.length > 0) {
            Files.createDirectories(config.getParent());
            Files.writeString(config, String.join("\n", lines));
        }
        // Uses the test's own JDK and classpath; the temporary folder as working directory puts
        // the server's relative plugins path where config points, and UTF-8 keeps § intact.
        return new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-Dfile.encoding=UTF-8", "-cp",
                System.getProperty("java.class.path"), "standin.ConsoleServer").directory(folder.getRoot()).start();
    }

    private String run(String input, String... config) throws Exception {
        Process server = start(config);
        // Closing stdin ends the server's read loop, so the process exits and readAllBytes
        // returns.
        new PrintStream(server.getOutputStream(), true).append(input).close();
        return new String(server.getInputStream().readAllBytes(), "UTF-8");
    }

    @Test
    public void startWritesTheBundledConfig() throws Exception {
        run("");
        assertEquals(Files.readString(Path.of("src/main/resources/config.yml")), Files.readString(config));
    }

    @Test
    public void joinMessage() throws Exception {
        assertTrue(run("join Steve").endsWith("\n\u00a7aSteve joined the server\n"));
    }

    @Test
    public void missingKeysSkipOnlyTheFireworkAndKeepTheDefaultMessages() throws Exception {
        // The §e texts are the defaults ConsoleServer puts in the events, so both messages stayed
        // unchanged, and no firework line precedes them.
        assertTrue(run("join Steve\nquit Steve", "Join-message: true", "FireworkOnJoin: true").startsWith(
                "ERROR-Could not find Specified JoinMsg in config.yml, supposed to be: 'JoinMSG' !\n"
                + "\u00a7eSteve joined the game\n\u00a7eSteve left the game\n"));
    }

    @Test
    public void joinFirework() throws Exception {
        // The firework prints before the join message because listeners run before ConsoleServer
        // prints the message.
        assertTrue(run("join Steve").startsWith("firework [BURST RED trail] power 1\n"));
    }

    @Test
    public void unknownFireworkNamesFallBackAndPowerOutsideOneToThreeWarns() throws Exception {
        String out = run("join Steve op\nSteve /joinlogger grep", "FireworkOnJoin: true", "FireworkType: FOO",
                "FireworkColor: PINK", "JoinMSG: Hi", "LeaveMSG: Bye");
        // No power key is set, so the stub's getInt gives 0.
        assertTrue(out.startsWith("firework [STAR AQUA trail] power 0\n"));
        assertTrue(out.contains("Power: \u00a7e[WARNING] Power Is Over MAXIMUM. Maximum Is 3 \n"));
    }

    @Test
    public void leaveMessage() throws Exception {
        assertTrue(run("join Steve\nquit Steve").endsWith("\n\u00a7cSteve left the server\n"));
    }

    @Test
    public void reloadReadsTheEditedConfig() throws Exception {
        Process server = start("Join-message: true", "JoinMSG: Hi");
        Scanner out = new Scanner(server.getInputStream(), "UTF-8");
        PrintStream in = new PrintStream(server.getOutputStream(), true);
        in.println("join Steve op");
        assertEquals("Hi", out.nextLine());
        // Edited while the server runs; only the reload below shows it, as the stub keeps the
        // config once loaded.
        Files.writeString(config, "Join-message: true\nJoinMSG: Hello");
        in.println("Steve /joinlogger rl\njoin Alex");
        assertEquals("[Steve] \u00a7aSuccessfully reloaded the config!", out.nextLine());
        assertEquals("Hello", out.nextLine());
        in.close();
    }

    @Test
    public void getShowsTheConfigWithoutTheUsage() throws Exception {
        String out = run("join Steve op\nSteve /joinlogger get");
        assertTrue(out.contains("/invite     > # <https://chat.example/invite>\n"));
        assertTrue(out.endsWith("Power: 1\n[Steve] Firework Color: RED\n[Steve] Firework Type: BURST\n[Steve]  \n"));
    }

    @Test
    public void tabCompletion() throws Exception {
        assertTrue(run("join Steve op\ntab Steve /joinlogger r").endsWith("\n[reload, rl]\n"));
    }

    @Test
    public void othersAreRefusedAndWrongArgumentsGetTheUsage() throws Exception {
        // Steve is not op, so both his commands are refused, each followed by the usage that
        // ConsoleServer sends when onCommand returns false; [Steve, Sam] matches online names in
        // join order.
        String out = run("join Steve\njoin Sam op\nSteve /joinlogger rl\nSteve /joinlogger get\ntab Steve /joinlogger S\nSam /joinlogger foo");
        String usage = "/joinlogger <reload|rl|get|grep>\n";
        assertTrue(out.endsWith("access\n[Steve] " + usage + "[Steve] \u00a7cYou don't have access\n[Steve] " + usage
                + "[Steve, Sam]\n[Sam] " + usage));
    }
}
