/*
 * Writes customers to an .xls file in two steps. initExcel creates the file with a single sheet
 * and a header row. writeObjListToExcel then reopens it and appends one row per customer below the
 * rows already there. The second call needs the file made by the first, and its column order must
 * match the header names passed in.
 */
package com.lorrozo.xunke.model.util;

import android.content.Context;

import com.lorrozo.xunke.model.data.bean.Contact;
import com.lorrozo.xunke.model.data.bean.Cust;

import java.io.File;
import java.util.List;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

/**
 * 导出客户到 .xls
 */
public class ExcelUtils {

    /**
     * 新建文件, 第一行写表头
     */
    public static void initExcel(String fileName, String[] colNames) {
        try {
            WritableWorkbook workbook = Workbook.createWorkbook(new File(fileName));
            WritableSheet sheet = workbook.createSheet("客户", 0);
            for (int col = 0; col < colNames.length; col++) {
                sheet.addCell(new Label(col, 0, colNames[col]));
            }
            workbook.write();
            workbook.close();
        } catch (Exception e) {
            // Failures are only printed here, so the caller gets no sign that the file was not
            // created.
            e.printStackTrace();
        }
    }

    /**
     * 每个客户追加一行, 列序同表头
     */
    public static <T> void writeObjListToExcel(List<T> objList, String fileName, Context c) {
        try {
            File file = new File(fileName);
            Workbook book = Workbook.getWorkbook(file);
            // A writable copy of the read workbook is made on the same file, so existing rows are
            // written back along with the new ones.
            WritableWorkbook workbook = Workbook.createWorkbook(file, book);
            WritableSheet sheet = workbook.getSheet(0);
            // Appending starts at the current row count. For example, after a fresh header the
            // count is 1, so the first customer lands in row 1.
            int row = sheet.getRows();
            for (T obj : objList) {
                // Each element must be a Cust; any other type throws ClassCastException, which
                // surfaces as a RuntimeException below.
                Cust cust = (Cust) obj;
                // A customer without a contact gets an empty Contact, so the contact columns come
                // out blank.
                Contact contact = cust.belowContact != null ? cust.belowContact : new Contact();
                // Eleven columns. Some fall back to a second field: nickname then sex, contact fax
                // then customer fax, and contact email then customer email.
                String[] values = {cust.cust_name, cust.cust_legal, contact.contact_name,
                        StringUtil.isEmptyDefault(contact.contact_nike, contact.contact_sex), contact.contact_position,
                        contact.contact_mobile, contact.contact_tel, StringUtil.isEmptyDefault(contact.contact_fax, cust.cust_fax),
                        StringUtil.isEmptyDefault(contact.contact_email, cust.EmailStr), cust.cust_address, cust.cust_mainproduct};
                for (int col = 0; col < values.length; col++) {
                    // isEmptyDefault turns null, blank or "null" values into an empty cell.
                    sheet.addCell(new Label(col, row, StringUtil.isEmptyDefault(values[col])));
                }
                row++;
            }
            workbook.write();
            workbook.close();
            book.close();
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }
}
