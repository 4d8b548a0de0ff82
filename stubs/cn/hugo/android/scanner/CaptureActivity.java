// Stand-in for the scanner library's camera screen. The camera is a device: this screen decodes the
// picture file named by the system property scanner.image with ZXing instead.
package cn.hugo.android.scanner;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.Result;
import com.google.zxing.client.j2se.BufferedImageLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.io.File;

import javax.imageio.ImageIO;

public class CaptureActivity extends Activity {
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setResult(RESULT_CANCELED);
		String image = System.getProperty("scanner.image");
		try {
			if (image != null) {
				Result result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
						new BufferedImageLuminanceSource(ImageIO.read(new File(image))))));
				setResult(RESULT_OK, new Intent().putExtra("SCAN_RESULT_TEXT", result.getText())
						.putExtra("SCAN_RESULT_TYPE", result.getBarcodeFormat().name()));
			}
		} catch (Exception e) {
			// no picture, or no code in it: the scan is cancelled
		}
		finish();
	}
}
