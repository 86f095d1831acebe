/*
 * Checks, by reading files under src/main as raw text, that each field of each nested R class is
 * declared in values.xml or exists as a PNG, and that the manifest repeats BuildConfig's package
 * and version values.
 */
package com.Jalmemex.ComanchisNightmare;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.*;
import org.junit.Test;

public class ResourcesTest {
  static String read(String path) throws Exception {
    // Paths resolve against the working directory, so tests must run from the module root.
    return new String(Files.readAllBytes(Paths.get("src/main/" + path)));
  }

  @Test
  public void everyIdNamesAShippedResource() throws Exception {
    String values = read("res/values/values.xml");
    for (Class<?> type : R.class.getClasses()) {
      for (Field f : type.getFields()) {
        String t = type.getSimpleName(), name = f.getName();
        // (?s) lets .* cross newlines; each underscore matches a dot or underscore, so field
        // app_name accepts name="app.name".
        String declared = "(?s).*(<" + t + "|type=\"" + t + "\") name=\"" + name.replace("_", "[._]") + "\".*";
        // Fallback: drawable/icon passes if src/main/res/drawable/icon.png exists.
        assertTrue(t + "/" + name, values.matches(declared) || new File("src/main/res/" + t + "/" + name + ".png").isFile());
      }
    }
  }

  @Test
  public void manifestDeclaresBuildConfig() throws Exception {
    String manifest = read("AndroidManifest.xml");
    assertTrue(manifest.contains("package=\"" + BuildConfig.APPLICATION_ID + "\""));
    assertTrue(manifest.contains("android:versionName=\"" + BuildConfig.VERSION_NAME + "\""));
    assertTrue(manifest.contains("android:versionCode=\"" + BuildConfig.VERSION_CODE + "\""));
  }
}
