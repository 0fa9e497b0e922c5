/*
 * Keeps a static registry from lower-cased names to Android resource ids, plus a registry of font
 * asset paths that are turned into Typeface objects the first time they are asked for.
 * registerResource and registerAsset fill these maps. The lookup methods read them: getUri,
 * copyResource and openRawStream all go through getRegisteredId. copyResource writes a raw
 * resource to a file, first expanding a known root prefix in the destination. copyResourcesTo
 * applies it to one name or to every registered name that matches a wildcard. openStream,
 * getResourceId, lookupResourceId and getDrawable ask Android's Resources directly instead of the
 * registry.
 */
package fr.pcsoft.wdjava.core.ressources;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.webkit.URLUtil;

import fr.pcsoft.wdjava.core.NameUtils;
import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.codepage.DeviceInfo;
import fr.pcsoft.wdjava.core.codepage.StringUtils;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.exception.ApplicationException;
import fr.pcsoft.wdjava.core.ressources.messages.LocalizedMessages;
import fr.pcsoft.wdjava.file.FileException;
import fr.pcsoft.wdjava.file.FileUtils;
import fr.pcsoft.wdjava.storage.persistence.WDRepertoirePersistence;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.regex.Pattern;

/**
 * All members are static, so the two maps below are shared by every caller in the process.
 */
public class ResourceLocator {
   /**
    * Text constants used by index throughout the class; the static block at the end fills them
    * when the class loads, before any method can run.
    */
   private static final String[] strings = new String[17];
   /**
    * The four path prefixes below are tried by copyResource in the order local, app, external,
    * project; suffixMarker is used only by getRegisteredId.
    */
   private static final String localPathPrefix = decodeChars(toChars(""));
   private static final String appPathPrefix = decodeChars(toChars(""));
   private static final String suffixMarker = decodeChars(toChars(""));
   private static final String externalPathPrefix = decodeChars(toChars(""));
   private static final String projectPathPrefix = decodeChars(toChars(""));
   /**
    * Keys are names lower-cased by registerResource and may contain path separators; values are
    * the Android resource ids.
    */
   private static final HashMap<String, Integer> resourceIds = new HashMap<String, Integer>();
   /**
    * Stays null until registerAsset is first called; each value starts as a path string and is
    * replaced by the loaded Typeface on first use.
    */
   private static HashMap<String, Object> typefaceCache = null;

   /**
    * A registered id above zero gives a URI built from strings[5], the package root and the id as
    * decimal text. Otherwise network URLs are parsed as they are, and anything else must name an
    * existing file or null is returned.
    */
   public static final Uri getUri(String strPath) {
      int res = getRegisteredId(strPath);
      if(res <= 0) {
         if(URLUtil.isNetworkUrl(strPath)) {
            return Uri.parse(strPath);
         } else if(strPath.indexOf(strings[4]) > 0) {
            return Uri.parse(strPath);
         } else {
            File file = FileUtils.getFile(strPath);
            return file.exists()?Uri.fromFile(file):null;
         }
      } else {
         return Uri.parse(strings[5] + WDProjet.getInstance().getPackageRacine() + "" + res);
      }
   }

   /**
    * Resolves the name through Resources.getIdentifier rather than the registry. It returns null
    * for an empty path or when no resource matches; the caller must close the stream.
    */
   public static final InputStream openStream(String strPath, boolean keepPathStripped) {
      InputStream s = null;
      if(!StringUtils.isEmpty(strPath)) {
         String p = NameUtils.toResourceName(strPath);
         // When keepPathStripped is false, strings[12] is appended to the converted name before
         // the lookup.
         if(!keepPathStripped) {
            p = p + strings[12];
         }

         Context context = WDAppManager.getContext();
         Resources res = context.getResources();
         int resourceId = res.getIdentifier(p, strings[13], context.getPackageName());
         // getIdentifier returns 0 when nothing matches, hence the test for > 0.
         if(resourceId > 0) {
            s = res.openRawResource(resourceId);
         }
      }

      return s;
   }

   /**
    * Joins the registered names that contain no path separator, in HashMap iteration order, with
    * strings[16] between them; returns an empty string when there are none.
    */
   public static final String listResourceNames() {
      StringBuilder sb = new StringBuilder();
      Iterator<String> iterator = resourceIds.keySet().iterator();

      while(iterator.hasNext()) {
         String name = iterator.next();
         if(isPlainName(name)) {
            if(sb.length() > 0) {
               sb.append(strings[16]);
            }

            sb.append(name);
         }
      }

      return sb.toString();
   }

   /**
    * Lower-casing the key makes later lookups case-insensitive, and registering the same name
    * again replaces its id. A failed copy is only logged, so the registration still stands.
    */
   public static final void registerResource(String name, int resId, String destPath) {
      resourceIds.put(StringUtils.toLowerCase(name), new Integer(resId));
      if(!StringUtils.isEmpty(destPath)) {
         try {
            copyResource(name, destPath, StringUtils.isEmpty(destPath));
         } catch (FileException ex) {
            DebugLog.logError(strings[8] + name, ex);
         }
      }

   }

   /**
    * The path is not loaded here; getTypeface loads it lazily under the same lower-cased key.
    */
   public static final void registerAsset(String assetName, String fontPath) {
      if(typefaceCache == null) {
         typefaceCache = new HashMap<String, Object>();
      }

      typefaceCache.put(StringUtils.toLowerCase(assetName), fontPath);
   }

   /**
    * Fails with FileException when the name is unknown or unreadable. It returns without writing
    * when the target file exists and overwrite is false.
    */
   public static final void copyResource(String resourceName, String destPath, boolean overwrite) throws FileException {
      BufferedOutputStream out = null;
      BufferedInputStream fin = null;
      int resID = getRegisteredId(resourceName);
      // getRegisteredId returns -1 for a name that is not registered.
      if(resID == -1) {
         throw new FileException(LocalizedMessages.formatMessage2(strings[1], resourceName), LocalizedMessages.getMessage(strings[2]));
      } else {
         try {
            File outFile;
            File dir;
            if(destPath.equals("")) {
               // An empty destination writes to a path equal to the resource name itself.
               destPath = resourceName;
            } else if(destPath.indexOf(35) >= 0) {
               // Index 0 falls to the default branch, so the local prefix is tested first; the
               // break after the first match stops the loop, and only that prefix is replaced.
               int maxRootNameIndex = 4;

               // Replaces a known root prefix of the destination by the matching directory
               for(int i = 0; i < maxRootNameIndex; ++i) {
                  String prefix;
                  switch(i) {
                  case 1:
                     prefix = appPathPrefix;
                     break;
                  case 2:
                     prefix = externalPathPrefix;
                     break;
                  case 3:
                     prefix = projectPathPrefix;
                     break;
                  default:
                     prefix = localPathPrefix;
                  }

                  if(destPath.startsWith(prefix)) {
                     switch(i) {
                     case 1:
                        dir = WDAppManager.getAppDir();
                        break;
                     case 2:
                        dir = DeviceInfo.getExternalStorageDir();
                        break;
                     case 3:
                        // The project directory comes from the persistence path when one is
                        // available; otherwise it falls back to strings[0] under the base
                        // directory. An ApplicationException just triggers that fallback.
                        String savePath = null;

                        try {
                           savePath = WDRepertoirePersistence.getInstance().getPathProjet();
                        } catch (ApplicationException ignored) {
                        }

                        if(StringUtils.isEmpty(savePath)) {
                           dir = new File(WDAppManager.getBaseDir(), strings[0]);
                        } else {
                           dir = new File(savePath);
                        }
                        break;
                     default:
                        dir = WDAppManager.getLocalDir();
                     }

                     // A null directory replaces the prefix with empty text instead of failing.
                     String dirPath = dir != null?FileUtils.normalizePath(dir.getPath()):"";
                     destPath = StringUtils.replace(destPath, prefix, dirPath);
                     break;
                  }
               }
            }

            outFile = FileUtils.getFile(destPath);
            if(outFile.exists()) {
               if(outFile.isDirectory()) {
                  // When the destination is an existing directory, the file is created inside it
                  // under the part of the resource name that getPathPart selects with 12.
                  outFile = new File(outFile, FileUtils.getPathPart(resourceName, 12));
               } else if(!overwrite) {
                  // An existing file is only replaced when overwrite is set
                  return;
               }
            }

            dir = outFile.getParentFile();
            // Missing parent directories are created so that createNewFile and the output stream
            // can open the file.
            if(dir != null && !dir.exists()) {
               dir.mkdirs();
            }

            outFile.createNewFile();
            fin = new BufferedInputStream(WDAppManager.getResources().openRawResource(resID));
            out = new BufferedOutputStream(new FileOutputStream(outFile));
            byte[] buffer = new byte[4096];

            int count;
            // read returns -1 at end of stream, so the loop ends on any count that is not
            // positive.
            while((count = fin.read(buffer)) > 0) {
               out.write(buffer, 0, count);
            }

            out.flush();
         } catch (IOException ex) {
            throw new FileException(LocalizedMessages.formatMessage2(strings[1], resourceName), ex.getMessage());
         } catch (Resources.NotFoundException ex) {
            throw new FileException(LocalizedMessages.formatMessage2(strings[1], resourceName), LocalizedMessages.getMessage(strings[2]));
         } finally {
            if(out != null) {
               try {
                  out.close();
               } catch (IOException ignored) {
               }
            }

            if(fin != null) {
               try {
                  fin.close();
               } catch (IOException ignored) {
               }
            }

         }
      }
   }

   /**
    * A pattern with neither '*' (42) nor '?' (63) copies that single resource, overwriting, and
    * returns 1. With wildcards it copies every registered name without a separator that fully
    * matches, case-insensitively, and returns how many were copied. For example "*.PNG" matches
    * "logo.png" but skips "img/logo.png".
    */
   public static final int copyResourcesTo(String pattern, String strDestinationDirectory) throws FileException {
      Pattern pat = null;
      boolean all = false;
      if(pattern.indexOf(42) >= 0 || pattern.indexOf(63) >= 0) {
         all = pattern.equals("");
         if(!all) {
            pat = Pattern.compile(StringUtils.wildcardToRegex(pattern, true), Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
         }
      }

      int r = 0;
      if(pat == null && !all) {
         copyResource(pattern, strDestinationDirectory, true);
         ++r;
      } else {
         File destDir = FileUtils.getFile(strDestinationDirectory);
         // Goes on only if the destination is an existing directory, or was missing and mkdirs
         // created it; an existing plain file or a failed mkdirs leads to the exception below.
         if((!destDir.exists() || destDir.isDirectory()) && (destDir.exists() || destDir.mkdirs())) {
            Iterator<String> iterator = resourceIds.keySet().iterator();

            while(iterator.hasNext()) {
               String resname = iterator.next();
               if(isPlainName(resname)) {
                  if(!all) {
                     if(pat != null && pat.matcher(resname).matches()) {
                        copyResource(resname, strDestinationDirectory, true);
                        ++r;
                     }
                  } else {
                     copyResource(resname, strDestinationDirectory, true);
                     ++r;
                  }
               }
            }

            return r;
         }

         throw new FileException(LocalizedMessages.formatMessage2(strings[15], strDestinationDirectory));
      }

      return r;
   }

   /**
    * Returns null when no font was ever registered under the lower-cased name. A failed load is
    * logged and removes the entry, so later calls return null without trying again.
    */
   public static final Typeface getTypeface(String name) {
      if(typefaceCache != null) {
         name = StringUtils.toLowerCase(name);
         Object src = typefaceCache.get(name);
         if(src != null) {
            if(src instanceof Typeface) {
               return (Typeface)src;
            }

            try {
               // The first successful load replaces the path with the Typeface, so each asset is
               // read at most once.
               Typeface typeface = Typeface.createFromAsset(WDAppManager.getAssets(), src.toString());
               typefaceCache.put(name, typeface);
               return typeface;
            } catch (Exception ex) {
               DebugLog.logError(strings[3], ex);
               typefaceCache.remove(name);
            }
         }
      }

      return null;
   }

   /**
    * Returns null for an unknown name or when opening fails, logging the failure; the caller
    * closes the stream.
    */
   public static final InputStream openRawStream(String resName) {
      InputStream in = null;
      int resID = getRegisteredId(resName);
      if(resID >= 0) {
         try {
            in = WDAppManager.getResources().openRawResource(resID);
         } catch (Exception ex) {
            DebugLog.logError(strings[6] + resName, ex);
         }
      }

      return in;
   }

   /**
    * Asks Android for the name under type strings[10] in the project's package root; 0 means not
    * found.
    */
   public static final int getResourceId(String name) {
      Resources res = WDAppManager.getResources();
      StringUtils.format(strings[11], new String[]{WDProjet.getInstance().getPackageRacine(), name});
      return res.getIdentifier(name, strings[10], WDProjet.getInstance().getPackageRacine());
   }

   public static final int lookupResourceId(String name) {
      // Type and package are passed as null, so the text formatted from strings[9] with the
      // package root and name must carry both itself.
      return WDAppManager.getResources().getIdentifier(StringUtils.format(strings[9], new String[]{WDProjet.getInstance().getPackageRacine(), name}), null, null);
   }

   /**
    * Strips a leading strings[7], lower-cases the name and removes any suffix marker, then tries
    * an exact key. If that fails and the name has no separator, it scans the keys and takes the
    * first one whose getPathPart(key, 12) equals the name, ignoring case. For example
    * "Img/Logo.PNG" becomes "img/logo.png"; if that is not a key, the '/' makes it return -1.
    */
   public static final int getRegisteredId(String resName) {
      if(resourceIds == null) {
         return -1;
      } else {
         if(resName.startsWith(strings[7])) {
            resName = resName.substring(strings[7].length());
         }

         resName = StringUtils.toLowerCase(resName);
         int markerIndex = resName.indexOf(suffixMarker);
         // A marker at index 0 is left in place.
         if(markerIndex > 0) {
            int dotIndex = resName.indexOf('.', markerIndex);
            if(dotIndex > 0) {
               StringBuilder builder = new StringBuilder(resName);
               // Deletes from the marker up to but not including the next '.', so the extension
               // survives.
               builder.delete(markerIndex, dotIndex);
               resName = builder.toString();
            }
         }

         Integer id = resourceIds.get(resName);
         if(id != null) {
            return id.intValue();
         } else if(resName.indexOf(47) != -1) {
            return -1;
         } else if(resName.indexOf(92) != -1) {
            return -1;
         } else {
            Iterator<String> iterator = resourceIds.keySet().iterator();

            while(iterator.hasNext()) {
               String key = iterator.next();
               if(FileUtils.getPathPart(key, 12).equalsIgnoreCase(resName)) {
                  id = resourceIds.get(key);
                  if(id != null) {
                     return id.intValue();
                  }
               }
            }

            return -1;
         }
      }
   }

   /**
    * Logs strings[14] with the name and returns null when the id is not positive.
    */
   public static final Drawable getDrawable(String resName) {
      int resID = lookupResourceId(resName);
      if(resID > 0) {
         return WDAppManager.getResources().getDrawable(resID);
      } else {
         DebugLog.log(strings[14] + resName);
      }

      return null;
   }

   /**
    * True when the path has neither '/' (47) nor '\\' (92); names with either are left out of
    * listing and wildcard copying.
    */
   private static final boolean isPlainName(String path) {
      return path.indexOf(47) < 0 && path.indexOf(92) < 0;
   }

   // Decodes an XOR-obfuscated string constant
   private static String decodeChars(char[] chars) {
      int length = chars.length;
      // Each character is combined with a key chosen by its index modulo 5, and the result is
      // interned.
      for(int i = 0; length > i; i++) {
         char c = chars[i];
         int key;
         switch(i % 5) {
         case 0:
            key = 52;
            break;
         case 1:
            key = 75;
            break;
         case 2:
            key = 90;
            break;
         case 3:
            key = 30;
            break;
         default:
            key = 91;
         }

         chars[i] = (char)(key ^ c);
      }

      return new String(chars).intern();
   }

   private static char[] toChars(String s) {
      char[] chars = s.toCharArray();
      // Only single-character arrays get this extra step; longer ones are returned unchanged.
      if(chars.length == 1) {
         chars[0] ^= 0x5b;
      }

      return chars;
   }

   static {
      // Runs after the field initializers above, so every entry of strings is set before any
      // static method is called.
      strings[0] = decodeChars(toChars(""));
      strings[1] = decodeChars(toChars(""));
      strings[2] = decodeChars(toChars(""));
      strings[3] = decodeChars(toChars(""));
      strings[4] = decodeChars(toChars(""));
      strings[5] = decodeChars(toChars(""));
      strings[6] = decodeChars(toChars(""));
      strings[7] = decodeChars(toChars(""));
      strings[8] = decodeChars(toChars(""));
      strings[9] = decodeChars(toChars(""));
      strings[10] = decodeChars(toChars(""));
      strings[11] = decodeChars(toChars(""));
      strings[12] = decodeChars(toChars(""));
      strings[13] = decodeChars(toChars(""));
      strings[14] = decodeChars(toChars(""));
      strings[15] = decodeChars(toChars(""));
      strings[16] = decodeChars(toChars(""));
   }
}
