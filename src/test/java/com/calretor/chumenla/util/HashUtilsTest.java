/*
 * Checks that HashUtils.hash gives the same 32-character lowercase hex digest on every call and a
 * different one per input, and that hashKey turns a URL into a hex-only string that differs per
 * URL.
 */
package com.calretor.chumenla.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class HashUtilsTest {

    @Test
    public void passwordDigestIsTheSameOnEveryCallAndDiffersPerPassword() {
        String first = HashUtils.hash("secret-1");
        assertEquals(first, HashUtils.hash("secret-1"));
        assertNotEquals(first, HashUtils.hash("secret-2"));
        assertTrue(first.matches("[0-9a-f]{32}"));
        // MD5 of the UTF-8 bytes, so the server can compute the same digest
        assertEquals("900150983cd24fb0d6963f7d28e17f72", HashUtils.hash("abc"));
    }

    @Test
    public void cacheKeyOfAUrlIsAPlainFileName() {
        // The URL holds "/", "?", "&" and "=", none of which may appear in the key.
        String key = HashUtils.hashKey("http://host/a/b.jpg?x=1&y=/2");
        assertTrue(key.matches("[0-9a-f]+"));
        assertNotEquals(key, HashUtils.hashKey("http://host/a/c.jpg"));
    }
}
