/*
 * Simple XML mapping of a Photo element; unknown children are ignored and Url is required.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.api.model;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false, name = "Photo")
public class Photo {

    @Element(name = "Url", required = true)
    public String Url;
}
