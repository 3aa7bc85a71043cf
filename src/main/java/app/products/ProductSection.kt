package app.products

import com.lordavo.app.R

/** The products screen's sections, in the order they show, each with its header text. */
enum class ProductSection(val titleRes: Int) {
    INVEST_EARN(R.string.products_section_invest_earn),
    PAYMENTS(R.string.products_section_payments),
}
