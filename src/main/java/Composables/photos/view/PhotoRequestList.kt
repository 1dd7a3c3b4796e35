/*
 * Shows vehicle photo requests as one scrolling list split into three sections, fed by three state
 * flows of PhotoRequestViewModel. Each flow is collected as Compose state, so a new emission
 * recomposes the list. Sections appear in the fixed order due, expired, completed, each with a
 * header and rows tagged with the matching DueDateState, and tapping a row hands its request to
 * onClick.
 */
package Composables.photos.view

import Composables.photos.models.VehiclePhotoRequest
import Composables.photos.models.viewmodel.PhotoRequestViewModel
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The modifier argument is not applied to the list itself; each row gets it with a clickable
 * added, so anything the caller puts in it repeats on every row.
 */
@Composable
fun PhotoRequestList (
    viewModel: PhotoRequestViewModel,
    onClick: (VehiclePhotoRequest) -> Unit,
    modifier : Modifier) {

    val requestsDue by viewModel.sectionDue.collectAsState()
    val requestsExpired by viewModel.sectionExpired.collectAsState()
    val requestsCompleted by viewModel.sectionComplete.collectAsState()

    // Only when all three lists are empty is the message shown; the LazyColumn below is still
    // emitted, but it then has no items.
    if (requestsDue.isEmpty() && requestsCompleted.isEmpty() && requestsExpired.isEmpty()) {
        Column (horizontalAlignment = Alignment.CenterHorizontally) {
            Text(
                text = "You don't have any photo requests.",
                modifier = Modifier.offset(y = 50.dp),
                fontSize = 18.sp,
                fontWeight = FontWeight.Normal,
            )
        }
    }

    LazyColumn(
        contentPadding = PaddingValues(20.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        // A section, header included, is skipped entirely when its list is empty, so an empty
        // section leaves no stray header.
        if (requestsDue.isNotEmpty()) {
            item {
                StickyHeaderText("MY REQUESTS" , DueDateState.DUE.status)
            }

            // The click lambda captures this row's item, so onClick receives exactly the request
            // that was tapped.
            items(requestsDue) { item ->
                PhotoRequestRow(
                    request = item,
                    dueDateState = DueDateState.DUE,
                    modifier = modifier.clickable { onClick(item) }
                )
            }
        }

        if (requestsExpired.isNotEmpty()) {
            item {
                StickyHeaderText("RECENTLY EXPIRED" , DueDateState.EXPIRED.status)
            }

            items(requestsExpired) { item ->
                PhotoRequestRow(
                    request = item,
                    dueDateState = DueDateState.EXPIRED,
                    modifier = modifier.clickable { onClick(item) }
                )
            }
        }

        if (requestsCompleted.isNotEmpty()) {
            item {
                StickyHeaderText("COMPLETED" , DueDateState.COMPLETE.status)
            }

            items(requestsCompleted) { item ->
                PhotoRequestRow(
                    request = item,
                    dueDateState = DueDateState.COMPLETE,
                    modifier = modifier.clickable { onClick(item) }
                )
            }
        }
    }
}
