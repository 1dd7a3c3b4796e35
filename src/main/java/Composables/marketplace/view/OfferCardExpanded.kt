/*
 * Draws one marketplace offer as a large card centred in the space it is given, with the company
 * logo, a title and industry line, the offer details, an action button and an end-date line. Two
 * remembered flags drive the button. For clipboard offers, a tap copies the offer code and sets
 * isCopied, which swaps the hint under the button for a confirmation. For web-link offers, a tap
 * sets buttonClicked, and the next composition opens the link and clears the flag. Tapping the
 * card itself hands the offer back to the caller through onClick.
 */
package Composables.marketplace.view

import Composables.marketplace.models.OfferViewable
import Composables.models.Offer
import Composables.util.Colors
import android.content.ClipData
import android.content.ClipboardManager
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.material.Button
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import java.text.SimpleDateFormat

/**
 * Renders the expanded view of offer; onClick receives the same offer object when the card is
 * tapped, and the button's own actions are handled inside this function.
 */
@Composable
fun OfferCardExpanded(offer: OfferViewable, onClick: (OfferViewable)->Unit) {

    // The context is read here because LocalContext.current can only be read while composing, but
    // the button's onClick lambda that needs it runs outside composition.
    val context = LocalContext.current

    // Remembered without a key, so once a copy happens it stays true for as long as this card
    // stays in composition, and the hint never returns to its tap-to-copy wording.
    var isCopied by remember { mutableStateOf(false) }
    // Set by any button tap, but acted on only for WEBLINK offers, by the block at the end of the
    // column.
    var buttonClicked by remember { mutableStateOf(false) }

    // Button colors used when the offer's action copies a code to the clipboard
    val clipboardBackground = android.graphics.Color.parseColor("#D9EEF8")
    // parseColor returns a packed ARGB int, which Color(...) below wraps into a Compose colour for
    // the button background and label.
    val clipboardFontColor = android.graphics.Color.parseColor("#008BCE")

    BoxWithConstraints {
        // Sizes come from the constraints BoxWithConstraints receives; a 400 by 800 dp box gives a
        // 360 by 680 dp surface.
        Surface(modifier = Modifier
            .width(maxWidth * 0.9f)
            .height(maxHeight * 0.85f)
            .align(Alignment.Center),
            elevation = 10.dp) {
            Card(
                modifier = Modifier.clickable(
                    onClick = { onClick(offer) }
                )
            ) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                    modifier = Modifier.padding(start = 20.dp, end = 20.dp, top = 10.dp, bottom = 10.dp)
                ) {
                    // The logo is optional; when it is null no image is drawn and the text block
                    // moves up to the top of the column.
                    val bitmap = offer.companyLogo?.asImageBitmap()
                    if (bitmap != null) {
                        Image(
                            bitmap = bitmap,
                            contentDescription = null,
                            modifier = Modifier
                                .layoutId("thumbnail")
                                .height(150.dp)
                                .width(150.dp)
                                .padding(25.dp)
                        )
                    }
                    // Builds a one-line caption such as " SUMMER SALE | RETAIL", with a leading
                    // space, and cuts it with an ellipsis when it is too wide.
                    Text(
                        text = " ${offer.title.uppercase()} | ${offer.industryType.uppercase()}",
                        fontSize = 11.sp,
                        fontWeight = FontWeight.Medium,
                        color = Color.Gray.copy(alpha = 0.8f),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                    // No maxLines is set, so a long title wraps onto as many lines as it needs
                    // instead of being ellipsised.
                    Text(
                        text = offer.title,
                        fontSize = 22.sp,
                        modifier = Modifier.padding(15.dp),
                        overflow = TextOverflow.Ellipsis,
                    )
                    Text(
                        text = offer.details.toString(),
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Normal,
                        color = Color.Gray.copy(alpha = 0.8f),
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 3,
                    )

                    /*
                        Button Logic
                     */
                    val buttonModifier = Modifier
                        .padding(top = 50.dp, start = 0.dp)
                        .fillMaxWidth()
                    // Clipboard offers get the light background so the coloured label stands out;
                    // every other action uses the shared confirm blue with white text.
                    val colors: ButtonColors = ButtonDefaults.buttonColors(
                        backgroundColor = if (offer.buttonAction == Offer.ButtonAction.CLIPBOARD)
                            Color(clipboardBackground)
                        else
                            Colors.buttonConfirmBlue
                    )
                    Button(
                        modifier = buttonModifier,
                        onClick = {
                            buttonClicked = true
                            // Clipboard offers copy their code; link offers are opened below once clicked
                            if (offer.buttonAction == Offer.ButtonAction.CLIPBOARD) {
                                // The flag is set before the clipboard write, so the "Copied!"
                                // text appears even when no clipboard service is returned.
                                isCopied = true
                                // getSystemService can return null, which is why the write below
                                // is guarded.
                                val clipboardManager =
                                    ContextCompat.getSystemService(context, ClipboardManager::class.java)
                                // The code is used both as the clip's label and as its text.
                                val clipboardData = ClipData.newPlainText(
                                    offer.code,
                                    offer.code
                                )

                                if (clipboardManager != null) {
                                    clipboardManager.setPrimaryClip(clipboardData)
                                }

                            }
                        },
                        colors = colors
                    ) {
                        // Shows the code in upper case, so "save10" becomes "SAVE10"; a null or
                        // empty code falls back to "SAVE NOW".
                        Text(text = offer.code?.takeIf { it.isNotEmpty() }?.uppercase() ?: "SAVE NOW",
                            color = if (offer.buttonAction == Offer.ButtonAction.CLIPBOARD) Color(clipboardFontColor) else Color.White
                        )
                    }

                    val textModifier = Modifier.padding(top = 10.dp, start = 0.dp)

                    /*
                        Bottom sub text
                        -   if action clipboard and copied:  copied!
                        -   if action clipboard and not copied:  tap to copy ...
                        -   always:  offer ends END_DATE
                     */
                    if (offer.buttonAction == Offer.ButtonAction.CLIPBOARD && isCopied) {
                        Text(
                            text = "Copied!",
                            fontSize = 15.sp,
                            fontWeight = FontWeight.Normal,
                            color = Color.Gray.copy(alpha = 0.8f),
                            textAlign = TextAlign.Center,
                            modifier = textModifier
                        )
                    } else if (offer.buttonAction == Offer.ButtonAction.CLIPBOARD && !isCopied) {
                        Text(
                            text = "Tap to copy code and paste at checkout",
                            fontSize = 15.sp,
                            fontWeight = FontWeight.Normal,
                            color = Color.Gray.copy(alpha = 0.5f),
                            textAlign = TextAlign.Center,
                            modifier = textModifier
                        )
                    }
                    // Clipboard offers already have a hint line above the end date, so they use 22
                    // dp; the others use 42 dp.
                    val endDatePadding = if (offer.buttonAction == Offer.ButtonAction.CLIPBOARD) {
                        22.dp
                    } else {
                        42.dp
                    }
                    // Expects the end date as year-month-day text. parse throws ParseException on
                    // text that does not start with that pattern, and nothing here catches it.
                    val date =
                        offer.endDate?.let { SimpleDateFormat("yyyy-MM-dd").parse(it) }
                   // Reorders the parsed date into month/day/year. With no end date, both values
                   // stay null and the line reads "Offer ends soon!".
                   val endDate = date?.let { SimpleDateFormat("MM/dd/yyyy").format(it) }
                    Text(
                        text = "Offer ends " + (endDate ?: "soon!"),
                        fontWeight = FontWeight.Normal,
                        color = Color.Gray.copy(alpha = 0.8f),
                        textAlign = TextAlign.Center,
                        modifier = Modifier.padding(top = endDatePadding, start = 0.dp)
                    )

                    // A tap sets buttonClicked; the link is opened once while composing and the flag
                    // is cleared, so each tap opens it once and recomposing does not open it again.
                    if(offer.buttonAction == Offer.ButtonAction.WEBLINK && buttonClicked) {
                        // The URI handler is a composition local, so it is read here during
                        // composition rather than inside the button's lambda.
                        val uriHandler = LocalUriHandler.current
                        uriHandler.openUri(offer.link ?: "https://google.com")
                        buttonClicked = false
                    }
                }
            }
        }
    }
}
