package a2z.Mobile.BaseMultiEvent.rewrite.data.api;

import a2z.Mobile.BaseMultiEvent.rewrite.data.api.model.A2zXMLRootAdNode;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Url;

/**
 * XML endpoints read by absolute URL, such as an event's ads.xml.
 */
public interface PhotoBoothService {

    /**
     * A null cache control sends no Cache-Control header.
     */
    @GET
    Observable<A2zXMLRootAdNode> getAdsXML(
            @Header("Cache-Control") String cacheControl,
            @Url String url
    );
}
