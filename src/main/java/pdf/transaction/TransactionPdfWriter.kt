/*
 * Renders one transaction as an A4 PDF in the app cache directory and returns the file, or null if
 * any step throws. createPdf adds, in order, a header with issuer text and the logo, a title, a
 * label/value table, and a right-aligned fee and total summary, with spacers between the blocks.
 * PageFooter is attached to the writer and draws the date and ID at each page end. Details values
 * override transaction values throughout, and TransactionFormat supplies the currency, precision
 * and fee text.
 */
package pdf.transaction

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import app.R
import app.core.util.ValueFormat
import app.transaction.Transaction
import app.transaction.TransactionDetails
import androidx.core.content.ContextCompat
import com.itextpdf.text.BaseColor
import com.itextpdf.text.Document
import com.itextpdf.text.Element
import com.itextpdf.text.Font
import com.itextpdf.text.FontFactory
import com.itextpdf.text.Image
import com.itextpdf.text.PageSize
import com.itextpdf.text.Paragraph
import com.itextpdf.text.Phrase
import com.itextpdf.text.Rectangle
import com.itextpdf.text.pdf.ColumnText
import com.itextpdf.text.pdf.PdfPCell
import com.itextpdf.text.pdf.PdfPTable
import com.itextpdf.text.pdf.PdfPageEventHelper
import com.itextpdf.text.pdf.PdfWriter
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream

/**
 * Generates detailed transaction PDFs.
 */
internal object TransactionPdfWriter {
  private val DARK_COLOR = BaseColor(0, 7, 24)
  /**
   * Not private because the file-level createLightCell, which sits outside this object, reads it.
   */
  val LIGHT_COLOR = BaseColor(238, 240, 244)
  private val GREY_COLOR = BaseColor(109, 114, 125)

  fun createPdf(
    context: Context,
    transaction: Transaction,
    details: TransactionDetails?,
  ): File? {
    // Slashes in the uuid become underscores so the name stays a single path segment; the same
    // uuid maps to the same cache file, which FileOutputStream overwrites.
    val fileName = "transaction_${transaction.uuid.replace("/", "_")}.pdf"
    val file = File(context.cacheDir, fileName)
    return try {
      val openSans = FontFactory.getFont("Helvetica")
      val openSansBold = FontFactory.getFont("Helvetica-Bold")
      val document = Document(PageSize.A4, 40f, 40f, 40f, 50f)
      val writer = PdfWriter.getInstance(document, FileOutputStream(file))

      val footerFont = Font(openSans.baseFont, 10f, Font.NORMAL, GREY_COLOR)
      // A blank details date falls back to the transaction date. The same date and ID are reused
      // in the footer and in the info table.
      val attachedDate = details?.createdAt?.takeIf { it.isNotBlank() } ?: transaction.createdAt
      val transactionId = details?.uuid ?: transaction.uuid
      writer.pageEvent = PageFooter(attachedDate, footerFont, "ID: $transactionId")
      document.open()

      // Header with brand and issuer details.
      val headerTable = PdfPTable(2).apply {
        widthPercentage = 100f
        setWidths(floatArrayOf(0.7f, 0.3f))
      }
      val companyCell = PdfPCell().apply {
        border = Rectangle.NO_BORDER
      }
      companyCell.addElement(Paragraph("Example Finance Ltd", Font(openSansBold.baseFont, 10f, Font.NORMAL, DARK_COLOR)))
      companyCell.addElement(Paragraph("100 Example Street #100", Font(openSans.baseFont, 10f, Font.NORMAL, GREY_COLOR)))
      companyCell.addElement(Paragraph("Exampleville, EX, 00000", Font(openSans.baseFont, 10f, Font.NORMAL, GREY_COLOR)))
      headerTable.addCell(companyCell)

      val logoCell = PdfPCell().apply {
        border = Rectangle.NO_BORDER
        horizontalAlignment = Element.ALIGN_RIGHT
      }
      val logoDrawable = ContextCompat.getDrawable(context, R.drawable.logo)
      // The drawable is rasterized at its intrinsic size and then PNG-encoded, so iText can load
      // it as image bytes.
      val logoBitmap = logoDrawable?.let { drawable ->
        val bitmap = Bitmap.createBitmap(
          drawable.intrinsicWidth,
          drawable.intrinsicHeight,
          Bitmap.Config.ARGB_8888,
        ).also { rasterized ->
          val canvas = Canvas(rasterized)
          drawable.setBounds(0, 0, canvas.width, canvas.height)
          drawable.draw(canvas)
        }
        bitmap
      }
      // Without a logo, the cell is still added empty, which keeps the two-column header row
      // complete.
      if (logoBitmap != null) {
        val logoStream = ByteArrayOutputStream()
        logoBitmap.compress(Bitmap.CompressFormat.PNG, 100, logoStream)
        val logoImage = Image.getInstance(logoStream.toByteArray()).apply {
          // Fits inside 98 by 35 points and keeps the aspect ratio.
          scaleToFit(98f, 35f)
          alignment = Image.ALIGN_RIGHT
        }
        logoCell.addElement(logoImage)
      }
      headerTable.addCell(logoCell)
      document.add(headerTable)
      addSpacer(document, 30f)

      // Title
      val title = Paragraph(
        "Transaction Details",
        Font(openSansBold.baseFont, 25f, Font.NORMAL, DARK_COLOR),
      ).apply {
        alignment = Element.ALIGN_LEFT
      }
      document.add(title)
      addSpacer(document, 20f)

      // Transaction information table
      val unnamed = context.getString(R.string.settings_unnamed)
      val infoTable = PdfPTable(2).apply {
        widthPercentage = 100f
        setWidths(floatArrayOf(0.42f, 0.58f))
      }

      val labelFont = Font(openSans.baseFont, 14f, Font.NORMAL, DARK_COLOR)
      // Each pair fills one two-column row; metadata pairs from details are appended after the
      // fixed rows, so they appear below Status.
      val infoRows = listOf(
        "Transaction ID" to transactionId,
        "Transaction Date" to attachedDate,
        "Transaction Type" to (details?.transactionType?.label ?: transaction.transactionType.label),
        "Payment Method" to (
          details?.paymentMethod?.label
            ?: transaction.paymentMethod.let { method -> if (method != null) method.label else unnamed }
        ),
        "Currency" to TransactionFormat.currencyCode(transaction, details),
        "Status" to (details?.status ?: transaction.status),
      ) + TransactionFormat.extraFields(details)

      infoRows.forEach { (label, value) ->
        infoTable.addCell(createLightCell(label, labelFont, Element.ALIGN_LEFT))
        infoTable.addCell(createLightCell(value, labelFont, Element.ALIGN_RIGHT))
      }
      document.add(infoTable)
      addSpacer(document, 15f)

      // Summary table (fees and amounts)
      val summaryWrapper = PdfPTable(2).apply {
        widthPercentage = 100f
        setWidths(floatArrayOf(0.35f, 0.65f))
      }
      // This empty borderless cell takes 35% of the width, which pushes the summary into the right
      // 65%.
      summaryWrapper.addCell(PdfPCell().apply { border = Rectangle.NO_BORDER })

      val summaryTable = PdfPTable(2).apply {
        widthPercentage = 100f
        setWidths(floatArrayOf(0.55f, 0.45f))
      }
      val feeValue = TransactionFormat.formatAttributes(transaction, details, "—")
      val totalValue = details?.total ?: transaction.total
      // Built with formatDecimal and false instead of TransactionFormat.formatAmount, which uses
      // formatSignedDecimal.
      val totalLabel = "${ValueFormat.formatDecimal(
        TransactionFormat.decimalPlaces(transaction, details),
        totalValue,
        false,
      )} ${TransactionFormat.currencyCode(transaction, details)}"
      summaryTable.addCell(createLightCell("Transaction Fee", labelFont, Element.ALIGN_LEFT))
      summaryTable.addCell(createLightCell(feeValue, labelFont, Element.ALIGN_RIGHT))
      val totalFont = Font(openSansBold.baseFont, 16f, Font.NORMAL, DARK_COLOR)
      // Dark rules above and below set the total row apart from the light-ruled fee row.
      summaryTable.addCell(
        createCell("Total Amount", totalFont, Element.ALIGN_LEFT, hasTop = true, hasBottom = true, DARK_COLOR),
      )
      summaryTable.addCell(
        createCell(totalLabel, totalFont, Element.ALIGN_RIGHT, hasTop = true, hasBottom = true, DARK_COLOR),
      )
      summaryWrapper.addCell(PdfPCell(summaryTable).apply { border = Rectangle.NO_BORDER })

      document.add(summaryWrapper)

      addSpacer(document, 28f)

      // Closing the document finishes the PDF and closes the file stream. On any exception, the
      // stack trace is printed and null is returned, so callers must handle a missing file.
      document.close()
      file
    } catch (error: Exception) {
      error.printStackTrace()
      null
    }
  }

  /**
   * At the end of each page, draws leftText at the left edge and rightText right-aligned at the
   * right edge, both on one baseline and inset 6 points.
   */
  private class PageFooter(
    private val leftText: String,
    private val font: Font,
    private val rightText: String,
  ) : PdfPageEventHelper() {
    override fun onEndPage(writer: PdfWriter, document: Document) {
      val contentByte = writer.directContent
      val horizontalPadding = 6f
      // Baseline sits 14 points above the document's bottom content edge.
      val y = document.bottom() + 14f

      ColumnText.showTextAligned(
        contentByte,
        Element.ALIGN_LEFT,
        Phrase(leftText, font),
        document.left() + horizontalPadding,
        y,
        0f,
      )

      ColumnText.showTextAligned(
        contentByte,
        Element.ALIGN_RIGHT,
        Phrase(rightText, font),
        document.right() - horizontalPadding,
        y,
        0f,
      )
    }
  }
}

/**
 * Body rows get a bottom rule only, in the light color.
 */
private fun createLightCell(
  text: String?,
  font: Font,
  align: Int,
): PdfPCell = createCell(text, font, align, hasTop = false, hasBottom = true, color = TransactionPdfWriter.LIGHT_COLOR)

private fun createCell(
  text: String?,
  font: Font,
  align: Int,
  hasTop: Boolean,
  hasBottom: Boolean,
  color: BaseColor,
): PdfPCell {
  // The border starts at NO_BORDER and TOP or BOTTOM is ORed in per flag, so each side's width and
  // color apply only when that side is enabled.
  return PdfPCell(Phrase(text, font)).apply {
    paddingTop = 8f
    paddingBottom = 8f
    border = Rectangle.NO_BORDER
    if (hasTop) {
      borderWidthTop = 1f
      borderColorTop = color
      border = border or Rectangle.TOP
    }
    if (hasBottom) {
      borderWidthBottom = 1f
      borderColorBottom = color
      border = border or Rectangle.BOTTOM
    }
    horizontalAlignment = align
  }
}

private fun addSpacer(document: Document, spacing: Float) {
  // A one-space paragraph with spacingAfter makes each gap one blank line plus the given points.
  document.add(
    Paragraph(" ").apply {
      spacingAfter = spacing
    },
  )
}
