/*
 * Reads passwordPolicy.json from the classpath root once, at class initialization, and hands out
 * its UTF-8 text unparsed through the single shared instance.
 */
package com.adventnet.me.opmanager.server.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

/** The password policy as JSON text, read once from passwordPolicy.json. */
public final class PasswordPolicyUtil {

  private static final PasswordPolicyUtil INSTANCE = new PasswordPolicyUtil();

  private final String passwordPolicy;

  private PasswordPolicyUtil() {
    try (InputStream in = PasswordPolicyUtil.class.getResourceAsStream("/passwordPolicy.json")) {
      // The text is kept exactly as read, with no trimming, so any final newline stays and callers
      // get raw JSON, not an object.
      passwordPolicy = new String(in.readAllBytes(), StandardCharsets.UTF_8);
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  public static PasswordPolicyUtil getInstance() {
    return INSTANCE;
  }

  public String getPasswordPolicy() {
    return passwordPolicy;
  }
}
