package a2z.Mobile.BaseMultiEvent.rewrite.data.api;

import a2z.Mobile.BaseMultiEvent.rewrite.data.api.model.A2zXMLRootAdNode;
import a2z.Mobile.BaseMultiEvent.rewrite.data.api.model.PhotoDocument;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * XML endpoints read by absolute URL, such as an event's ads.xml and the photobooth's photos.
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

    /**
     * The photobooth's photo list (the gallery, or one contact's photos).
     */
    @GET
    Observable<PhotoDocument> getPhotos(@Url String url);

    /**
     * Sends one photo; the answer lists the stored photo.
     */
    @POST
    Observable<PhotoDocument> uploadPhoto(@Url String url, @Body RequestBody photo);
}
