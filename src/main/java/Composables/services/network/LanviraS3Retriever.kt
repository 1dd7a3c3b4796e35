/*
 * Reads, uploads and deletes image objects in S3 buckets by key, using Cognito caching
 * credentials. Each suspend call runs its blocking SDK work on the injected dispatcher. Reads and
 * uploads report their outcome through a callback invoked on that dispatcher, while delete returns
 * nothing and lets SDK errors reach its caller.
 */
package Composables.services.network

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log

import app.DriverApp

import com.amazonaws.AmazonClientException
import com.amazonaws.auth.AWSCredentialsProvider
import com.amazonaws.auth.CognitoCachingCredentialsProvider
import com.amazonaws.regions.Region
import com.amazonaws.regions.Regions
import com.amazonaws.services.s3.AmazonS3
import com.amazonaws.services.s3.AmazonS3Client
import com.amazonaws.services.s3.model.AmazonS3Exception
import com.amazonaws.services.s3.model.DeleteObjectRequest
import com.amazonaws.services.s3.model.GetObjectRequest
import com.amazonaws.services.s3.model.ObjectMetadata
import com.amazonaws.services.s3.model.PutObjectRequest

import java.io.ByteArrayInputStream
import java.io.InputStream

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * The S3 client uses the given region, US_EAST_1 by default, while the credentials provider is
 * always set to US_EAST_1.
 */
class LanviraS3Retriever(
    private val ioDispatcher: CoroutineDispatcher,
    val region: Regions = Regions.US_EAST_1
) {

    // Cognito credentials provider
    private val awsCredentialsProvider: AWSCredentialsProvider = CognitoCachingCredentialsProvider(
        DriverApp.instance.applicationContext,
        "us-east-1:00000000-0000-0000-0000-000000000000",  // Identity Pool ID
        Regions.US_EAST_1,
    )

    // S3 client
    private val s3: AmazonS3 = AmazonS3Client(awsCredentialsProvider, Region.getRegion(region))

    // get an image from aws
    suspend fun getImage(itemKey: String, bucket: String, completion: (bitmap: Bitmap?) -> Unit) {
        withContext(ioDispatcher) {
            try {
                val request: GetObjectRequest = GetObjectRequest(bucket, itemKey)
                val inputStream: InputStream? = s3.getObject(request).objectContent
                // The decoder yields null when the bytes are not a readable image, so completion
                // can receive null even without an exception.
                val bitmap: Bitmap? = BitmapFactory.decodeStream(inputStream)
                // Closing the content releases the object's HTTP connection.
                inputStream?.close()
                completion(bitmap)
            } catch (e: AmazonS3Exception) {
                // Only S3 service errors are caught here; the callback then gets null and the key
                // is logged.
                completion(null)
                Log.e("TAG", "Failed to get image from S3, $itemKey", e)
            }
        }
    }

    suspend fun deleteImage(itemKey: String, bucket: String) {
        withContext(ioDispatcher) {
            val request: DeleteObjectRequest = DeleteObjectRequest(bucket, itemKey)
            // No catch here: a failed delete throws out of this call.
            s3.deleteObject(request)
        }
    }

    // put image to aws
    suspend fun putImage(itemKey: String, bucket: String, data: ByteArray?, completion: (success: Boolean) -> Unit) {
        withContext(ioDispatcher) {
            val metadata = ObjectMetadata()
            // Null data ends the call with false before any request is built or sent.
            if (data == null) {
                completion(false)
                return@withContext
            }
            // The length comes from the array, so a 2048-byte image declares 2048; the type is
            // always JPEG whatever the bytes hold.
            metadata.contentLength = data.size.toLong()
            metadata.contentType = "image/jpeg"
            val byteArrInputStream = ByteArrayInputStream(data)
            var request = PutObjectRequest(bucket, itemKey, byteArrInputStream, metadata)
            try {
                s3.putObject(request)
            } catch (e: AmazonClientException) {
                // A refused or unsent upload is reported as a failure.
                completion(false)
                Log.e("TAG", "Failed to put image to S3, $itemKey", e)
                return@withContext
            }
            // Reached only when putObject returned without throwing.
            completion(true)
        }
    }
}
