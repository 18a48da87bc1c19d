/*
 * Callback interface that receives a PhotoSaveRequest through onResponse.
 */
package unnamed;

public interface ResultListener {

    void onResponse(PhotoSaveRequest response);

}
