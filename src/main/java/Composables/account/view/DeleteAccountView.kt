/*
 * Shows the warning screen for deleting an account: a trash icon, a heading, an explanation of
 * what deletion clears, and a destructive outlined button. Nothing is deleted here. Pressing the
 * button only sets the view model's showingConfirm flag to true, leaving any further step to code
 * that observes that flag.
 */
package Composables.account.view

import Composables.account.models.viewmodel.DeleteAccountViewModel
import Composables.components.buttons.ButtonDestroy
import Composables.components.buttons.ButtonStyle
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanvira.drive.R

/**
 * Keeps no state of its own. The view model is used only to raise the confirmation flag.
 */
@Composable
fun DeleteAccountView(viewModel: DeleteAccountViewModel){
    // The 20dp padding on all sides keeps the centred text and button away from the screen edges.
    Column (
        modifier = Modifier.padding(20.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ){
        Image(painterResource(R.drawable.trash),
            "",
            modifier = Modifier
                .padding(top = 50.dp, bottom = 20.dp)
                .size(100.dp),

        )
        Text("Are You Sure?",
            modifier = Modifier.padding(top = 10.dp),
            fontSize = 18.sp,
            fontWeight = FontWeight.SemiBold
        )
        // The 0.6 alpha on black gives this body text a lighter tone than the heading above it.
        Text("By selecting \"DELETE ACCOUNT\", all the information on the account and devices bound to it will be cleared. You'll no longer be able to use this account or access any of it's information.",
            modifier = Modifier.padding(top = 15.dp, bottom = 20.dp),
            color = Color.Black.copy(0.6f),
            textAlign = TextAlign.Center
            )
        // Because the action only sets showingConfirm to true, a second tap sets the same value
        // again.
        ButtonDestroy(
            "DELETE ACCOUNT",
            ButtonStyle.OUTLINED,
            true,
            action = {
                viewModel.showingConfirm.value = true
            }
        )
    }
}
