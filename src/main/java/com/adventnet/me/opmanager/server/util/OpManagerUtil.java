/*
 * Reads buildNumber.txt from the classpath root once, at class initialization, and hands out its
 * UTF-8 text with surrounding whitespace trimmed, through the single shared instance.
 */
package com.adventnet.me.opmanager.server.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

/** The build number of this build, read once from buildNumber.txt. */
public final class OpManagerUtil {

  private static final OpManagerUtil INSTANCE = new OpManagerUtil();

  private final String buildNumber;

  private OpManagerUtil() {
    try (InputStream in = OpManagerUtil.class.getResourceAsStream("/buildNumber.txt")) {
      // Trimming drops a trailing line break, so a file holding one number and a newline yields
      // just the number.
      buildNumber = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  public static OpManagerUtil getInstance() {
    return INSTANCE;
  }

  public String getBuildNumber() {
    return buildNumber;
  }
}
