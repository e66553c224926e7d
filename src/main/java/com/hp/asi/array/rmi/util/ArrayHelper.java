/*
 * Static helpers that read array data: the first value of a disk attribute from a multi-valued
 * map, and every VDISK_-prefixed value from a properties file in the configuration directory.
 */
package com.hp.asi.array.rmi.util;

import com.hp.asi.core.api.array.attributes.ArrayDiskAttribute;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public class ArrayHelper {

    public static String getDiskAttributeValue(
            Map<ArrayDiskAttribute, List<String>> attributesMap,
            ArrayDiskAttribute attribute) {

        if (attributesMap == null)
            return null ;

        List<String> attributeList = attributesMap.get(attribute);
        // A null map, missing key or empty list all give null; for a list ["a", "b"] the result is
        // "a".
        if (attributeList == null || attributeList.size() == 0) {
            return null;
        }
        return attributeList.get(0);
    }

    public static List<String> getVDiskNames() {
        String vdiskKey = "VDISK_";
        // Read the VDISK entries from the array properties file
        Properties properties = new Properties();
        List<String> vdiskList = new ArrayList<String>();

        // The path joins the ConfigurationDirectory system property with ArrayInfo.properties; on
        // an IOException the trace is printed and the empty list is returned.
        try (FileInputStream in = new FileInputStream(System.getProperty(
                    "ConfigurationDirectory")
                    + File.separator + "ArrayInfo.properties")) {
            properties.load(in);
            Iterator<Object> iter = properties.keySet().iterator();
            String key;
            while (iter.hasNext()) {
                key = (String) iter.next();
                // Only VDISK_ keys count, and they come in the Properties key-set order, not file
                // order.
                if (key.startsWith(vdiskKey)) {
                    vdiskList.add(properties.getProperty(key));
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return vdiskList;
    }

}
