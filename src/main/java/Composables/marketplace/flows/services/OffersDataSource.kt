/*
 * Loads offers and their images on the injected dispatcher, so callers can call it from the main
 * thread. Offers come straight from OffersRetriever. Images are fetched in two steps: an S3 object
 * key is turned into a presigned URL using Cognito credentials, and that URL becomes a plain
 * OkHttp request for the retriever.
 */
package Composables.marketplace.flows.services

import Composables.models.Offer
import android.graphics.Bitmap
import app.DriverApp
import com.amazonaws.auth.AWSCredentialsProvider
import com.amazonaws.auth.CognitoCachingCredentialsProvider
import com.amazonaws.regions.Region
import com.amazonaws.regions.Regions
import com.amazonaws.services.s3.AmazonS3
import com.amazonaws.services.s3.AmazonS3Client
import com.amazonaws.services.s3.model.GeneratePresignedUrlRequest
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import okhttp3.Request

class OffersDataSource(
    private val ioDispatcher: CoroutineDispatcher,
    val context: Offer.Context
) {

    private val retriever: OffersRetriever = OffersRetriever()

    /**
     * Credentials come from a Cognito identity pool in US_EAST_1, while the S3 client below signs
     * for US_WEST_2.
     */
    private val awsCredentialsProvider: AWSCredentialsProvider =
        CognitoCachingCredentialsProvider(
            DriverApp.instance.applicationContext,
            "us-east-1:00000000-0000-0000-0000-000000000000",
            Regions.US_EAST_1
        )

    private val s3: AmazonS3 =
        AmazonS3Client(awsCredentialsProvider, Region.getRegion(Regions.US_WEST_2))

    /**
     * The context argument is used as given, and OfferRepository passes this class's own context
     * property.
     */
    suspend fun fetchOffers(context: Offer.Context): List<Offer> =
        withContext(ioDispatcher) {
            // Calling async and then await at once waits for the result just like a direct call,
            // and any exception reaches the caller.
            async {
                retriever.fetchOffers(context)
            }.await()
        }

    suspend fun fetchImages(image: String): Bitmap? =
        withContext(ioDispatcher){
            // The image string is an object key in a fixed bucket, and presigning lets the HTTP
            // request fetch it without sending credentials.
            val imageUrl = s3.generatePresignedUrl(GeneratePresignedUrlRequest("example-marketplace-prod", image))
            val imageRequest = Request.Builder()
                .url(imageUrl)
                .build()

            async {
                retriever.fetchImage(imageRequest)
            }.await()
        }
}
