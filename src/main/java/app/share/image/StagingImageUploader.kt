/*
 * Builds, but does not send, Graph API POST requests to me/staging_resources that carry one image
 * as a "file" parameter tagged image/png. A Uri is routed by scheme: file Uris become a File
 * opened read-only, content Uris go into the request as they are, and any other scheme throws
 * FacebookException. The caller must execute the returned request and gets the result through the
 * callback.
 */
package app.share.image

import android.net.Uri
import android.os.Bundle
import android.os.ParcelFileDescriptor
import com.facebook.AccessToken
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.HttpMethod
import com.facebook.internal.Utility
import java.io.File
import java.io.FileNotFoundException

/**
 * Builds requests that upload an image to Facebook's staging resources.
 */
object StagingImageUploader {

  @JvmStatic
  @Throws(FileNotFoundException::class)
  fun stageImageUri(accessToken: AccessToken?, imageUri: Uri, callback: GraphRequest.Callback?): GraphRequest {
    val path = imageUri.path
    // A file Uri whose path is null fails the content check as well and so reaches the exception.
    if (Utility.isFileUri(imageUri) && null != path) {
      val imageFile = File(path)
      return stageImageFile(accessToken, imageFile, callback)
    } else if (Utility.isContentUri(imageUri)) {
      // The content Uri is not opened here, so FileNotFoundException can come only from the file
      // branch.
      val pfdPart = GraphRequest.ParcelableResourceWithMimeType(imageUri, "image/png")
      val params = Bundle(1)
      params.putParcelable("file", pfdPart)
      return GraphRequest(accessToken, "me/staging_resources", params, HttpMethod.POST, callback)
    } else {
      throw FacebookException("The image Uri must be either a file:// or content:// Uri")
    }
  }


  @JvmStatic
  @Throws(FileNotFoundException::class)
  fun stageImageFile(accessToken: AccessToken?, file: File, callback: GraphRequest.Callback?): GraphRequest {
    // The file is opened immediately, so a missing or unreadable file throws FileNotFoundException
    // before any request is built.
    val pfd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
    val pfdPart = GraphRequest.ParcelableResourceWithMimeType(pfd, "image/png")
    val params = Bundle(1)
    params.putParcelable("file", pfdPart)
    return GraphRequest(accessToken, "me/staging_resources", params, HttpMethod.POST, callback)
  }

}
