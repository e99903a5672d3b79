package vivo.income;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

public abstract class BaseActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// doInit runs after super.onCreate and before any code a subclass adds after its own super
		// call.
		doInit();
	}

	protected abstract void doInit();

	protected void showTip(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}
}
