/*
 * Holds one shared map from interface names to image file names, filled from a list of Interface
 * records, and turns those names into lookup values and PNG image URLs. loadInterfaces must run
 * first. Until then, and for any unknown name, lookups yield an empty string. Every caller shares
 * the map through the single eagerly created instance.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.store;

import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.Interface;

import android.text.TextUtils;

import java.util.LinkedHashMap;
import java.util.List;

public final class InterfaceImages {

    private static InterfaceImages instance = new InterfaceImages();

    private LinkedHashMap<String, String> interfaces;

    public static InterfaceImages getInstance() {
        return instance;
    }

    private InterfaceImages() {
        interfaces = new LinkedHashMap<>();
    }

    public InterfaceImages loadInterfaces(List<Interface> interfaces) {
        // Clearing first makes each load replace the whole mapping rather than merge into it. With
        // duplicate names, the later entry's value wins but keeps the first entry's position in
        // the map.
        this.interfaces.clear();
        for (int i = 0; i < interfaces.size(); i++) {
            this.interfaces.put(interfaces.get(i).getName(), interfaces.get(i).getValue());
        }
        return InterfaceImages.this;
    }

    public String getNormalizedInterface(String fileName) {
        if (interfaces.containsKey(fileName)) {
            // Lowercases and swaps hyphens for underscores, so a stored "Home-Banner" comes back
            // as "home_banner".
            return normalize(interfaces.get(fileName));
        } else {
            return "";
        }
    }

    public String getInterface(String fileName) {
        if (interfaces.containsKey(fileName)) {
            return interfaces.get(fileName);
        } else {
            return "";
        }
    }

    private String normalize(String input) {
        if (TextUtils.isEmpty(input)) return "";
        String output = input.toLowerCase();
        output = output.replace("-", "_");
        return output;
    }

    public String buildImageUrl(String folder, String fileName, String suffix) {
        // An unknown fileName contributes an empty string, so with suffix "_on" the path ends in
        // "/_on.png".
        return String.format("https://www.eventportal.example/MobileInterface/%s/%s.png", folder, getInterface(fileName) + suffix);
    }

    public String buildImageUrl(String folder, String fileName) {
        return String.format("https://www.eventportal.example/MobileInterface/%s/%s.png", folder, getInterface(fileName));
    }

    public String buildImageUrl(String folder, String filename, String suffix1, String suffix2) {
        return String.format("https://www.eventportal.example/MobileInterface/%s/%s.png", folder, getInterface(filename) + suffix1 + suffix2);
    }
}
