/*
 * Draws one list row for a vehicle photo request: the request type and its due date on the left,
 * and a coloured status tag with a forward arrow on the right. The tag's label and colour come
 * from tagText. tagText starts from the DueDateState the caller passes in. A review result can
 * replace that, and an overdue check, run last, can replace both.
 */
package Composables.photos.view

import Composables.photos.models.VehiclePhotoRequest
import Composables.util.Colors
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowForwardIos
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.time.LocalDateTime

/**
 * The caller's modifier is applied only to the inner Row, so it never reaches the divider.
 */
@Composable
fun PhotoRequestRow(
    request: VehiclePhotoRequest,
    dueDateState: DueDateState,
    modifier: Modifier = Modifier
){
    // The row and its divider go in one Column, so a list item shows the divider under the row.
    Column {
        Row(
            modifier = modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ){
            // Stacks the type description above the due date, both left-aligned.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ){
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ){
                    Text(
                        text = request.vehiclePhotoRequestType.description,
                        fontSize = 16.sp
                    )
                }
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ){
                    Text(
                        text = "Due: ${request.dueDateFormatted()}",
                        color = Color.Black.copy(0.7f),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Light
                    )
                }
            }

            // This is recomputed on each recomposition, and tagText reads the clock, so "Overdue"
            // appears only once the row recomposes after the due time.
            val (tagTextValue, tagColor) = tagText(request, dueDateState)

            Row(
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The clip comes before the background, so the tag colour fills the 2dp rounded
                // shape instead of a square box.
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(2.dp))
                        .background(tagColor),
                    contentAlignment = Alignment.TopStart
                ){
                    Text(modifier = Modifier.padding(7.dp),
                        text = tagTextValue,
                        color = Color.White,
                        fontSize = 13.sp,
                        letterSpacing = 1.2.sp
                    )
                }
                Spacer(Modifier.width(20.dp))
                Image(
                    imageVector = Icons.Filled.ArrowForwardIos,
                    contentDescription = "",
                    modifier = Modifier
                        .size(15.dp),
                    alpha = 0.3f,
                )
            }
        }
        // Under the row with a 10dp gap.
        Divider(modifier = Modifier
            .padding(start = 0.dp, top = 10.dp, end = 0.dp, bottom = 0.dp))
    }
}

/**
 * Returns the tag label and colour. Later rules overwrite earlier ones, so the overdue rule wins
 * whenever it applies.
 */
fun tagText(request: VehiclePhotoRequest, dueDateState: DueDateState): Pair<String, Color> {
    var (description, color) = dueDateState.description to dueDateState.color
    // reviewed and approved are strings, and null counts as "0", so only the exact value "1"
    // counts. For example, reviewed "1" with approved null gives "Photos Rejected" in the EXPIRED
    // colour.
    if ((request.reviewed ?: "0") == "1"){
        val isApproved = (request.approved ?: "0") == "1"
        description = if (isApproved) "Approved" else "Photos Rejected"
        color = if (isApproved) DueDateState.COMPLETE.color else DueDateState.EXPIRED.color
    }
    val expirationDate = request.expirationDate()
    // Both comparisons are strict, so a request is not overdue at exactly its due time or its
    // expiration time. The rule can override a review result, so an approved but incomplete
    // request inside the window still shows "Overdue" in orange.
    if (LocalDateTime.now() > request.dueDate()
        && LocalDateTime.now() < expirationDate
        && !request.complete
    ) {
        color = Colors.photoRequestOrange
        description = "Overdue"
    }
    return description to color
}
