package net.briroria.joinleaveplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Runs the stand-in server, which loads JoinLogger from plugin.yml, on console lines. */
public class JoinLoggerTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Path config() {
        return folder.getRoot().toPath().resolve("plugins/JoinLogger/config.yml");
    }

    private Process start(String... config) throws Exception {
        if (config.length > 0) {
            Files.createDirectories(config().getParent());
            Files.writeString(config(), String.join("\n", config));
        }
        return new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-Dfile.encoding=UTF-8", "-cp",
                System.getProperty("java.class.path"), "standin.ConsoleServer").directory(folder.getRoot()).start();
    }

    private String run(String input, String... config) throws Exception {
        Process server = start(config);
        try (OutputStream in = server.getOutputStream()) {
            in.write(input.getBytes());
        }
        return new String(server.getInputStream().readAllBytes(), "UTF-8");
    }

    @Test
    public void startWritesTheBundledConfigOnlyWhenNoneIsThere() throws Exception {
        run("");
        assertEquals(Files.readString(Path.of("src/main/resources/config.yml")), Files.readString(config()));
        run("", "JoinMSG: mine");
        assertEquals("JoinMSG: mine", Files.readString(config()));
    }

    @Test
    public void joinMessage() throws Exception {
        assertTrue(run("join Steve", "Join-message: true", "JoinMSG: '&bHi %player%'").endsWith("\n\u00a7bHi Steve\n"));
        assertTrue(run("join Steve", "JoinMSG: Hi").endsWith("\n\u00a7eSteve joined the game\n"));
    }

    @Test
    public void missingMessagesPrintTheErrorAndKeepTheDefaults() throws Exception {
        String out = run("join Steve\nquit Steve", "Join-message: true", "Leave-message: true");
        assertTrue(out.endsWith("'JoinMSG' !\n\u00a7eSteve joined the game\nERROR-Could not find Specified LeaveMsg"
                + " in config.yml, supposed to be: 'LeaveMSG' !\n\u00a7eSteve left the game\n"));
    }

    @Test
    public void joinFireworkFallsBackToStarAndAqua() throws Exception {
        assertTrue(run("join Steve", "FireworkOnJoin: true", "FireworkPower: 2", "FireworkType: burst", "FireworkColor: RED")
                .contains("firework [BURST RED trail] power 2\n"));
        assertTrue(run("join Steve", "FireworkOnJoin: true", "FireworkType: FOO", "FireworkColor: PINK")
                .contains("firework [STAR AQUA trail] power 0\n"));
    }

    @Test
    public void missingFireworkTypeKeepsTheJoinMessage() throws Exception {
        assertTrue(run("join Steve", "FireworkOnJoin: true", "Join-message: true", "JoinMSG: Hi").endsWith("\nHi\n"));
    }

    @Test
    public void leaveMessage() throws Exception {
        assertTrue(run("join Steve\nquit Steve", "Leave-message: true", "LeaveMSG: '&cBye %player%'").endsWith("\n\u00a7cBye Steve\n"));
    }

    @Test
    public void reloadReadsTheEditedConfig() throws Exception {
        Process server = start("Join-message: true", "JoinMSG: Hi");
        BufferedReader out = new BufferedReader(new InputStreamReader(server.getInputStream(), "UTF-8"));
        OutputStream in = server.getOutputStream();
        in.write("join Steve op\n".getBytes());
        in.flush();
        while (!out.readLine().equals("Hi")) {
        }
        Files.writeString(config(), "Join-message: true\nJoinMSG: Hello");
        in.write("Steve /joinlogger rl\njoin Alex\n".getBytes());
        in.close();
        assertEquals("[Steve] \u00a7aSuccessfully reloaded the config!", out.readLine());
        assertEquals("Hello", out.readLine());
    }

    @Test
    public void getShowsTheConfigWithThePowerWarningAndNoUsage() throws Exception {
        String out = run("join Steve op\nSteve /joinlogger get", "Join-message: true", "JoinMSG: '&bHi %player%'",
                "LeaveMSG: Bye", "FireworkOnJoin: true", "FireworkPower: 4", "FireworkType: BALL");
        assertTrue(out.contains("/invite     > # <https://chat.example/invite>\n"));
        assertTrue(out.contains("Join msg: \u00a7bHi Steve\n[Steve] Leave msg: \u00a7ndisabled\n"));
        assertTrue(out.endsWith("Power: \u00a7e[WARNING] Power Is Over MAXIMUM. Maximum Is 3 \n"
                + "[Steve] Firework Color: null\n[Steve] Firework Type: BALL\n[Steve]  \n"));
    }

    @Test
    public void tabCompletion() throws Exception {
        assertTrue(run("join Steve op\ntab Steve /joinlogger r").endsWith("\n[reload, rl]\n"));
    }

    @Test
    public void othersAreRefusedAndWrongArgumentsGetTheUsage() throws Exception {
        String out = run("join Steve\njoin Sam op\nSteve /joinlogger rl\nSteve /joinlogger get\ntab Steve /joinlogger S\nSam /joinlogger foo");
        String usage = "/joinlogger <reload|rl|get|grep>\n";
        assertTrue(out.endsWith("access\n[Steve] " + usage + "[Steve] \u00a7cYou don't have access\n[Steve] " + usage
                + "[Steve, Sam]\n[Sam] " + usage));
    }
}
