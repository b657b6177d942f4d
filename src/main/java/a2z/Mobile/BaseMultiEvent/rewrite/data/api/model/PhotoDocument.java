/*
 * Simple XML root DocumentElement whose Photo children sit directly beneath it, with no wrapper
 * element.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.api.model;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "DocumentElement")
public class PhotoDocument {

    @ElementList(entry = "Photo", inline = true)
    public List<Photo> photos;
}
