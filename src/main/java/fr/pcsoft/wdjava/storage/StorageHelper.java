/*
 * Reads and writes a UTF-8 text file of nodes and keys. Every call parses the whole file into
 * ordered maps, and store changes one entry and then rewrites the whole file. Both public methods
 * are synchronized on the class, so calls within this process don't interleave their read and
 * write.
 */
package fr.pcsoft.wdjava.storage;

import fr.pcsoft.wdjava.core.WDObjet;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Values kept in a file by node and key, one "[node]" line per node followed by its "key=value" lines.
 */
public class StorageHelper
{
   /** The value of a key of a node, or defaultValue when the file, the node or the key does not exist. */
   public static synchronized String retrieve(String node, String key, String defaultValue, String filePath)
   {
      // A missing or unreadable file reads as empty, so the lookup falls back to defaultValue.
      Map<String, String> values = read(filePath).get(node);
      String value = values == null ? null : values.get(key);
      return value == null ? defaultValue : value;
   }

   /**
    * Stores the value of a key of a node. Storing {@link WDObjet#NULL} removes the key; with {@link WDObjet#NULL} as
    * key too, it removes the whole node.
    *
    * @return true if the file was changed.
    */
   public static synchronized boolean store(String node, WDObjet key, WDObjet value, String filePath)
   {
      Map<String, Map<String, String>> nodes = read(filePath);
      boolean changed;
      if (value == WDObjet.NULL)
      {
         if (key == WDObjet.NULL)
         {
            changed = nodes.remove(node) != null;
         }
         else
         {
            Map<String, String> values = nodes.get(node);
            changed = values != null && values.remove(key.getString()) != null;
            // A node left with no keys is dropped, so no empty "[node]" header is written.
            if (values != null && values.isEmpty())
            {
               nodes.remove(node);
            }
         }
      }
      else
      {
         Map<String, String> values = nodes.get(node);
         if (values == null)
         {
            values = new LinkedHashMap<String, String>();
            nodes.put(node, values);
         }
         values.put(key.getString(), value.getString());
         // Putting a value always counts as a change, even when it equals the stored one.
         changed = true;
      }
      // The file is written only when something changed. Removing an absent key or node returns
      // false and leaves the file as it is.
      return changed && write(nodes, filePath);
   }

   private static Map<String, Map<String, String>> read(String filePath)
   {
      Map<String, Map<String, String>> nodes = new LinkedHashMap<String, Map<String, String>>();
      File file = new File(filePath);
      if (!file.isFile())
      {
         return nodes;
      }
      try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)))
      {
         Map<String, String> values = null;
         String line;
         while ((line = reader.readLine()) != null)
         {
            // A header line opens a new map. A repeated node name replaces the earlier node's
            // keys.
            if (line.startsWith("[") && line.endsWith("]"))
            {
               values = new LinkedHashMap<String, String>();
               nodes.put(line.substring(1, line.length() - 1), values);
            }
            else if (values != null && line.indexOf('=') >= 0)
            {
               // Lines before the first header and lines with no '=' are skipped. The split is at
               // the first '=', so "k=a=b" gives key "k" and value "a=b", and a repeated key keeps
               // its last value.
               int eq = line.indexOf('=');
               values.put(line.substring(0, eq), line.substring(eq + 1));
            }
         }
      }
      catch (IOException e)
      {
         // A read error throws away what was read so far, and the file counts as empty.
         nodes.clear();
      }
      return nodes;
   }

   private static boolean write(Map<String, Map<String, String>> nodes, String filePath)
   {
      File file = new File(filePath);
      File dir = file.getParentFile();
      if (dir != null && !dir.exists())
      {
         dir.mkdirs();
      }
      // FileOutputStream truncates the file, so each write replaces all of its content with the
      // nodes and keys in map order.
      try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8))
      {
         for (Map.Entry<String, Map<String, String>> node : nodes.entrySet())
         {
            writer.write("[" + node.getKey() + "]\n");
            for (Map.Entry<String, String> value : node.getValue().entrySet())
            {
               writer.write(value.getKey() + "=" + value.getValue() + "\n");
            }
         }
         return true;
      }
      catch (IOException e)
      {
         return false;
      }
   }
}
