/*
 * Tests that need a serial write a quoted productSerialNumber to bootstrap.yml in the working
 * directory, run LicenseChecker.verify() and compare its code with a LicenseResult; the file is
 * deleted after each test, so the no-serial case starts without it.
 */
package app.license;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Base64;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class LicenseCheckerTest {
    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000.
     */
    private static final long DAY = 86_400_000L;
    private final Path yml = Paths.get("bootstrap.yml");

    @AfterEach
    void removeYml() throws IOException {
        Files.deleteIfExists(yml);
    }

    private static String base64(String text) {
        return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    /** 写入 bootstrap.yml 后校验 */
    private Integer verifyWith(String serial) throws IOException {
        // Quoting keeps the value a YAML string as written, so the spaces in a blank serial
        // survive parsing.
        Files.write(yml, ("productSerialNumber: \"" + serial + "\"\n").getBytes(StandardCharsets.UTF_8));
        return new LicenseChecker().verify();
    }

    /** 另一台机器的序列号 */
    private static String otherMachine(long notBefore, long notAfter) {
        // getInfo() joins three parts with two hyphens, so "other-host", which has one hyphen, can
        // never match this machine.
        return base64("other-host," + notBefore + "," + notAfter);
    }

    @Test
    void decryptGivesPlainTextOrNull() {
        LicenseChecker checker = new LicenseChecker();
        assertEquals("明文 text", checker.decrypt(base64("明文 text")));
        assertNull(checker.decrypt("not base64!"));
    }

    @Test
    void noSerialIsNotFound() {
        assertEquals(LicenseResult.NOTFIND.getCode(), new LicenseChecker().verify());
    }

    @Test
    void timesAreCheckedBeforeMachine() throws IOException {
        long now = System.currentTimeMillis();
        // All three serials name another machine, so only the one inside its window reaches the
        // machine check and gives MATCH; the expired one gives TIMEOUT and the future one
        // TIMEEXCEPTION.
        assertEquals(LicenseResult.MATCH.getCode(), verifyWith(otherMachine(now - DAY, now + DAY)));
        assertEquals(LicenseResult.TIMEOUT.getCode(), verifyWith(otherMachine(now - 2 * DAY, now - DAY)));
        assertEquals(LicenseResult.TIMEEXCEPTION.getCode(), verifyWith(otherMachine(now + DAY, now + 2 * DAY)));
    }

    @Test
    void textThatIsNoSerialIsException() throws IOException {
        // Valid Base64 without the comma-separated fields and blank text both end as EXCETPION.
        assertEquals(LicenseResult.EXCETPION.getCode(), verifyWith(base64("no serial")));
        assertEquals(LicenseResult.EXCETPION.getCode(), verifyWith("   "));
    }
}
