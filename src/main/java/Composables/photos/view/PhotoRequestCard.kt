/*
 * Shows one capture card for a single photo side: a header with the side's label and a status
 * marker, an image area, and a take-photo button. PhotoRequestCard collects the view model's
 * per-side photo and loading-state flows. It passes their current values to three child
 * composables that hold no state of their own. A button press first stores the side in
 * viewModel.selectedSide and only then calls the caller's callback, so that callback can read
 * which side is being captured.
 */
package Composables.photos.view

import Composables.components.loadingState.LoadingState
import Composables.photos.models.CameraPhoto
import Composables.photos.models.PhotoSide
import Composables.photos.models.viewmodel.PhotoRequestViewModel
import Composables.util.Colors
import com.lanvira.drive.R
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Error
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun PhotoRequestCard(photoSide: PhotoSide, viewModel: PhotoRequestViewModel, cameraButtonClicked: () -> Unit) {
    // The card is half the screen width less 20dp, so a 400dp-wide screen gives 180dp cards, and
    // two of them take 360dp side by side.
    val screenWidthDp = LocalConfiguration.current.screenWidthDp.dp
    // Stays null until the flow emits, and null makes the image area draw the placeholder instead
    // of a photo.
    val photo = viewModel.photoRequestCardPhoto(photoSide).collectAsState(initial = null)
    // Starts as NOTSTARTED, which matches no branch in the header, so no marker shows before
    // loading begins.
    val loadingState = viewModel.photoRequestCardLoadingState(photoSide).collectAsState(initial = LoadingState.NOTSTARTED)
    val areTakePhotoButtonsEnabled = viewModel.areTakePhotoButtonsEnabled

    Column(
        verticalArrangement = Arrangement.spacedBy(15.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
            .border(
                width = 1.dp,
                color = Color(0.85f, 0.85f, 0.85f, alpha = 0.9f),
                shape = RoundedCornerShape(5.dp)
            )
            .width(screenWidthDp/2 - 20.dp)
    ) {
            PhotoRequestCardHeader(loadingState.value, photoSide)
            PhotoRequestCardImage(photoSide, photo.value)
            // The side must be assigned before cameraButtonClicked runs; if the order were
            // swapped, the callback would see the previously selected side.
            PhotoRequestCardButton(areTakePhotoButtonsEnabled.value) {viewModel.selectedSide.value = photoSide; cameraButtonClicked()}
        }
}

@Composable
fun PhotoRequestCardHeader(loadingState: LoadingState, photoSide: PhotoSide) {
    Row(
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start,
        modifier = Modifier
            .widthIn(0.dp, 150.dp)
            .padding(top = 15.dp)
    ) {
        Text(
            text = photoSide.description,
            color = Color.Black,
            fontSize = 16.sp
        )
            // Each branch adds its own weighted spacer, so the label stays left and the single
            // marker sits right; any other state shows only the label.
            if (loadingState == LoadingState.LOADING) {
                Spacer(Modifier.weight(1f))
                CircularProgressIndicator(
                    modifier = Modifier
                        .size(20.dp),
                    color = Colors.lanviraBlue
                )
            }
            else if(loadingState == LoadingState.ERROR) {
                Spacer(Modifier.weight(1f))
                Icon(
                    imageVector = Icons.Filled.Error,
                    contentDescription = "error",
                    tint = MaterialTheme.colors.error,
                )
            }
            else if(loadingState == LoadingState.FINISHED) {
                Spacer(Modifier.weight(1f))
                Icon(
                    imageVector = Icons.Filled.CheckCircle,
                    contentDescription = "Looks good!",
                    tint = Colors.checkmarkGreen,
                )
            }
    }
}

/**
 * The box is always 150 by 100dp; its background is white behind a real photo and light grey
 * behind the placeholder.
 */
@Composable
fun PhotoRequestCardImage(photoSide: PhotoSide, photo: CameraPhoto?) {
    Box(
        contentAlignment = Alignment.Center,
        modifier = Modifier
            .background(
                if(photo != null) Color.White else Color(0.95f, 0.95f, 0.95f, alpha = 0.9f),
                shape = RoundedCornerShape(5.dp)
            )
            .width(150.dp)
            .height(100.dp)
    ) {
        if(photo != null) {
            // ContentScale.Fit scales the whole bitmap into the 150 by 100dp box without cropping,
            // keeping its aspect ratio, so a portrait photo leaves side margins.
            Image(
                bitmap = photo.photo.asImageBitmap(),
                contentDescription = "",
                modifier = Modifier.clip(shape = RoundedCornerShape(5.dp)),
                contentScale = ContentScale.Fit
            )
        }
        else {
            // Placeholder: side illustration overlaid with a view finder
            Image(
                painter = painterResource(photoSide.imageId),
                contentDescription = "Driver side",
            )
            // The viewfinder is emitted after the side illustration, so the Box draws it on top,
            // and 85dp keeps it inside the 100dp box height.
            val painter = painterResource(R.drawable.view_finder_icon)
            Image(
                painter = painter,
                contentDescription = "",
                modifier = Modifier
                    .height(85.dp),
                contentScale = ContentScale.Fit
            )
        }
    }
}

@Composable
fun PhotoRequestCardButton(isEnabled: Boolean, cameraButtonClicked: () -> Unit) {
    // This light border outlines the button against the white card, because the button background
    // is also white.
    val border = BorderStroke(1.dp, Color(0.95f, 0.95f, 0.95f, alpha = 0.9f))
    val colors = ButtonDefaults.buttonColors(
        backgroundColor = Color.White,
    )
    Button(
        onClick = { cameraButtonClicked() },
        modifier = Modifier
            .padding(bottom = 15.dp)
            .size(150.dp, 40.dp),
        enabled = isEnabled,
        border = border,
        colors = colors
    ) {
        // The label turns white when the button is disabled, so it contrasts with the disabled
        // background instead of the white enabled one.
        Text(
            "Take Photo",
            color = if(isEnabled) Color.Black else Color.White,
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal
        )
    }
}
