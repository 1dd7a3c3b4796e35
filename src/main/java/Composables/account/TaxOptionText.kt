/*
 * Row content for one dropdown item, showing the tax type's enum name as plain text; the row scope
 * is unused.
 */
package Composables.account

import Composables.account.models.TaxType
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

class TaxOptionText(
    private val type: TaxType,
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        Text(text = type.name)
    }
}
