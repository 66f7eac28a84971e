/*
 * Runs the program as a separate JVM with the test's own classpath, writes every input line at
 * once and splits standard output into one screen per prompt, so tests can check what each typed
 * line showed, what went to standard error and the exit code. Tests that need the shipped Setup
 * assistant or the intro list first copy the assistants into /System/Library/Assistants; after all
 * tests the test assistant is deleted from there, while Setup stays.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.stream.Stream;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;

// What a user does: AssistantMain in a child JVM, typed lines on its input.
class AssistantMainTest {
    static final String TEST_DOCUMENT = "src/test/resources/Test.assistant";

    // screens[i] is what the program printed after the i-th typed line.
    record Run(String[] screens, String errors, int exitCode) {
    }

    static Run run(String input, String... arguments) throws Exception {
        ArrayList<String> command = new ArrayList<>(Arrays.asList(
                System.getProperty("java.home") + "/bin/java",
                "-cp", System.getProperty("java.class.path"), "AssistantMain"));
        command.addAll(Arrays.asList(arguments));
        File errors = File.createTempFile("assistant", ".err");
        // Standard error goes to a temporary file, so the child cannot block on a full error pipe
        // while the test is still reading standard output.
        Process process = new ProcessBuilder(command).redirectError(errors).start();
        process.getOutputStream().write(input.getBytes(StandardCharsets.UTF_8));
        // Closing input after writing all lines means the program reaches end of input once the
        // last line is used.
        process.getOutputStream().close();
        String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        int exitCode = process.waitFor();
        // Split on the prompt "> ", so a "> " inside a screen's own text would split that screen
        // too.
        return new Run(output.split("> "), Files.readString(errors.toPath()), exitCode);
    }

    // Copies the shipped assistants and the test assistant where the program looks for them.
    static void install() throws Exception {
        for (String document : new String[] {"Assistants/Setup.assistant", TEST_DOCUMENT}) {
            Path from = Paths.get(document);
            Path to = Paths.get("/System/Library/Assistants").resolve(from.getFileName());
            try (Stream<Path> files = Files.walk(from)) {
                // Files.walk lists a directory before its contents, so each directory is created
                // before files are copied into it; REPLACE_EXISTING lets a later run install over
                // an earlier copy.
                for (Path file : (Iterable<Path>)files::iterator) {
                    Path target = to.resolve(from.relativize(file).toString());
                    if (Files.isDirectory(file)) {
                        Files.createDirectories(target);
                    } else {
                        Files.copy(file, target, java.nio.file.StandardCopyOption.REPLACE_EXISTING);
                    }
                }
            }
        }
    }

    // Takes the test assistant out of the user's list again.
    @AfterAll
    static void uninstall() throws Exception {
        Path installed = Paths.get("/System/Library/Assistants/Test.assistant");
        try (Stream<Path> files = Files.exists(installed) ? Files.walk(installed) : Stream.empty()) {
            // Reverse order puts every file before its directory, so directories are empty when
            // deleted; an absent install gives an empty stream.
            files.sorted(java.util.Comparator.reverseOrder()).forEach(file -> file.toFile().delete());
        }
    }

    @Test
    void introListsTheAssistantsShowsTheChosenOneAndOpensItOnDoubleClick() throws Exception {
        install();
        String[] intro = run("").screens();
        assertTrue(intro[0].startsWith("== Assistants =="), intro[0]);
        assertTrue(intro[0].contains("Setup Assistant\n") && intro[0].contains("Test Assistant\n"));
        boolean setupSelected = intro[0].contains("  * Setup Assistant");
        // Which assistant starts selected is not assumed: the test picks the other one, types its
        // name once to select it and a second time to open it.
        String other = setupSelected ? "Test Assistant" : "Setup Assistant";

        String[] screens = run(other + "\n" + other + "\n").screens();
        assertTrue(screens[1].contains("  * " + other), screens[1]);
        assertTrue(screens[1].contains(setupSelected ? "Walks the test pages." : "[Setup]"));
        assertTrue(screens[2].startsWith("== " + other + " =="), screens[2]);
        assertFalse(screens[2].contains("== Assistants =="));
    }

    @Test
    void aDocumentGivenAtLaunchOpensWithoutItsMissingSectionAndASecondIsRefused() throws Exception {
        Run run = run("OK\n", TEST_DOCUMENT, TEST_DOCUMENT);
        // The second document on the command line is refused with an alert that the typed OK
        // dismisses; then the first section is current with dot-grayN and the later ones are
        // disabled with dot-grayD.
        assertTrue(run.screens()[0].startsWith("** An assistant is already open **"));
        assertTrue(run.screens()[1].startsWith("== Test Assistant ==\n  * First [dot-grayN]\n" +
                "    Second [dot-grayD] (disabled)\n    Done [dot-grayD] (disabled)\n  One\n"),
                run.screens()[1]);
        assertEquals(0, run.exitCode());
    }

    @Test
    void loginProgramOpensTheSetupAssistant() throws Exception {
        install();
        // -LoginProgram YES given as arguments opens Setup directly, without the intro list.
        String screen = run("", "-LoginProgram", "YES").screens()[0];
        assertTrue(screen.startsWith("== Setup Assistant ==\n  * Introduction [dot-grayN]\n" +
                "    Your Account [dot-grayD] (disabled)\n    Done [dot-grayD] (disabled)\n" +
                "  Welcome\n"), screen);
    }

    @Test
    void continueAndGoBackWalkThePagesAndSections() throws Exception {
        String[] screens = run("Continue\nContinue\nContinue\nContinue\nContinue\nGo Back\n" +
                "Go Back\nGo Back\nGo Back\n", TEST_DOCUMENT).screens();
        // Screens 2 and 3 both show Three because that page refuses the first Continue; Done
        // disables Continue, and the four Go Backs walk back to One, crossing from Second into
        // First between Three and Two.
        String[] titles = {"One", "Two", "Three", "Three", "Four", "You are all set", "Four",
                "Three", "Two", "One"};
        String[] sections = {"First", "First", "Second", "Second", "Second", "Done", "Second",
                "Second", "First", "First"};
        for (int i = 0; i < titles.length; i++) {
            assertTrue(screens[i].contains("\n  " + titles[i] + "\n"), i + ": " + screens[i]);
            assertTrue(screens[i].contains("  * " + sections[i] + " [dot-grayN]"), screens[i]);
        }
        assertTrue(screens[0].contains("Go Back (disabled)") && screens[9].contains("Go Back (disabled)"));
        assertTrue(screens[5].contains("Continue (disabled)"), screens[5]);
        assertTrue(screens[6].contains("  Continue\n"), screens[6]);
    }

    @Test
    void keyEquivalentsAndMenuItemsMoveWhenTheirButtonsAreEnabled() throws Exception {
        String[] screens = run("Previous Page\nNext Page\nCmd-K\nCmd-L\nCmd-K\nCmd-K\n",
                TEST_DOCUMENT).screens();
        // Previous Page starts disabled, so typing it is refused and the page stays One; Next Page
        // goes to Two, Cmd-K goes back, Cmd-L forward, and the last Cmd-K on One is refused
        // because Go Back is disabled there.
        assertTrue(screens[0].contains("Menu Assistant: Next Page | Previous Page (disabled)"));
        assertTrue(screens[1].startsWith("Nothing enabled on screen is called \"Previous Page\""));
        String[] titles = {"One", "One", "Two", "One", "Two", "One", "One"};
        for (int i = 0; i < titles.length; i++) {
            assertTrue(screens[i].contains("\n  " + titles[i] + "\n"), i + ": " + screens[i]);
        }
        assertTrue(screens[6].startsWith("Nothing enabled on screen is called \"Cmd-K\""));
    }

    @Test
    void tellMeMoreShowsThePageTopicsAndTheirText() throws Exception {
        install();
        String[] screens = run("Tell Me More\nMoving around\nContinue\nContinue\nShow Tell Me More\n",
                "-LoginProgram", "YES").screens();
        // Screen 1 has the pop-up with two topics and the first chosen, screen 2 has Moving around
        // chosen, screen 3 is a page whose single topic is a label, and screen 4 is a page with
        // none, where the button is hidden and the menu item disabled.
        assertTrue(screens[1].contains("== Tell Me More ==\n  * About this assistant\n" +
                "    Moving around\n  | This assistant sets up"), screens[1]);
        assertTrue(screens[2].contains("  * Moving around\n  | Continue goes to the next page"));
        assertTrue(screens[3].contains("== Tell Me More ==\n  What you need\n  | You need a name"));
        assertTrue(screens[4].contains("== Tell Me More ==\n  No topics for this page\nMenu"));
        assertFalse(screens[4].contains("  Tell Me More\n"), "the button is hidden");
        assertTrue(screens[4].contains("Show Tell Me More (disabled)"));
        assertTrue(screens[5].startsWith("Nothing enabled"));
    }

    @Test
    void tellMeMoreWindowStateIsKeptPerPageWhenRemembered() throws Exception {
        install();
        String[] screens = run("Show Tell Me More\nContinue\nGo Back\nClose\nContinue\nGo Back\n",
                "-LoginProgram", "YES", "-NSRememberTellMeMoreVisibleState", "YES",
                "-NSFloatingTellMeMoreWindow", "YES").screens();
        // Shown after Show Tell Me More, hidden on the next page, shown again on return because
        // the state is kept per page, then closed, and the closed state is what the last return
        // finds.
        boolean[] shown = {false, true, false, true, false, false, false};
        for (int i = 0; i < shown.length; i++) {
            assertEquals(shown[i], screens[i].contains("== Tell Me More (floating) =="), screens[i]);
        }
    }

    @Test
    void finishTellsEveryVisitedPageToFinishAndExitsWithTheirCode() throws Exception {
        Run run = run("Continue\nContinue\nContinue\nContinue\nContinue\nFinish\nOK\n",
                "-DebugLevel", "100", TEST_DOCUMENT);
        assertTrue(run.screens()[6].startsWith("** Setup is complete **"), run.screens()[6]);
        for (int page = 0; page < 6; page++) {
            assertTrue(run.errors().contains("Calling finish() for page " + page + "\n"));
        }
        assertTrue(run.errors().contains("0 pages still need to finish asyncronously."));
        // Exit code 3 is the one TestPages.Finishing sets in asyncFinish.
        assertEquals(3, run.exitCode());
    }

    @Test
    void quitAsksAndCancelStays() throws Exception {
        Run run = run("Continue\nContinue\nContinue\nContinue\nQuit\nCancel\nQuit\nQuit\n",
                TEST_DOCUMENT);
        String[] screens = run.screens();
        // Four Continues reach Four, since Three refuses once; the first Quit asks, Cancel stays
        // on Four, the next Quit asks again and the last confirms, after which Finishing's
        // quitPrematurely prints its line.
        assertTrue(screens[5].startsWith("** Quit the assistant? **"), screens[5]);
        assertTrue(screens[6].startsWith("== Test Assistant ==") && screens[6].contains("  Four\n"));
        assertTrue(screens[8].startsWith("Two quits"), screens[8]);
        assertEquals(0, run.exitCode());
    }
}
