/*
 * Builds a full-screen log viewer in code: a title label, a header row with a spinner of
 * registered log file names and a delete button, and a scrolling text view. The names are read
 * once in onCreate into logFiles, which the adapter and both listeners read. SpinnerSelectListener
 * updates selectedIndex and the text. The delete button asks for confirmation before
 * DeleteConfirmListener removes the selected file.
 */
package com.fennelin.util.log;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.List;

/**
 * 日志管理页面
 */
public class LogActivity extends Activity implements View.OnClickListener{
	
	Context context = this;
	
	/**
	 * Set in onCreate before any view is built, because dpToPx and the adapter's padding depend on
	 * it; until then it is 0.
	 */
	float density; // dp <--> px 转换因子
	
	List<String> logFiles; // 存储日志文件名称列表
	
	final String title = "日志管理页面"; // 标题
	
	TextView logTextView; // 文本主体
	Button deleteButton; // 删除日志文件
	/**
	 * Starts at 0, matching the first file that onCreate shows, and is then set by
	 * SpinnerSelectListener.
	 */
	int selectedIndex; // 当前选中的项
	
	/**
	 * 判断列表是否为空
	 * @param list
	 * @return
	 */
	private static <T> boolean isListEmpty(List<T> list){
		return list == null || list.isEmpty();
	}
	
	/**
	 * dp转px
	 * @param dp
	 * @return
	 */
	public final int dpToPx(int dp){
		// Truncates rather than rounds: with density 1.5, 45 dp gives 67 px.
		return (int) (dp * density);
	}
	
	@Override
	public void onClick(View v) {
		
		if(v == deleteButton) {
			// With no names there is nothing to delete, so only a toast appears, rate-limited by
			// ToastUtil.
			if(isListEmpty(logFiles)) {
				ToastUtil.showToast(this, "暂无日志文件");
			}
			else {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle("删除确认");
				builder.setMessage("确认删除[" + logFiles.get(selectedIndex) + "]日志?");
				builder.setPositiveButton("是", new DeleteConfirmListener(this));
				builder.setNegativeButton("否", null);
				builder.show();
			}
		}
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView, which comes last in this method.
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 无标题
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN); // 全屏
		
		this.density = this.getResources().getDisplayMetrics().density; // 保存缩放因子

		// The "wrap" params still use match-parent width.
		final ViewGroup.LayoutParams match = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		final ViewGroup.LayoutParams wrap = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

		final LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setLayoutParams(match);
		root.setBackgroundColor(Color.WHITE);

		LinearLayout header = new LinearLayout(this);
		header.setOrientation(LinearLayout.HORIZONTAL);
		header.setLayoutParams(wrap);
		header.setGravity(Gravity.CENTER_VERTICAL);
		

		/**
		 * 标签文本
		 * 设置背景色为灰色,并且在其上水平、垂直居中显示文字*
		 */
		TextView label = new TextView(this);
		label.setLayoutParams(wrap);
		label.setBackgroundColor(Color.GRAY);
		label.setTextColor(Color.WHITE);
		label.setGravity(Gravity.CENTER);
		label.setMinHeight(dpToPx(45));
		label.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
		label.setText(title); // 页面标题
		
		/**
		 * 选择器
		 */
		Spinner spinner = new Spinner(this);
		// Zero width with weights 7 and 3 splits the header row 70/30 between spinner and button.
		// The spinner's height is a fixed 50 dp converted to pixels.
		LinearLayout.LayoutParams slp = new LinearLayout.LayoutParams(0, (int) (50f * density));
		slp.weight= 7;
		spinner.setLayoutParams(slp);
		// logFiles must be filled before the adapter is set, since the adapter's getCount reads
		// its size.
		logFiles = LogFileManager.getLogFileNames(this);
		spinner.setAdapter(new LogFileAdapter(this));
		spinner.setOnItemSelectedListener(new SpinnerSelectListener(this)); // 选择文件
		header.addView(spinner);
		
		/**
		 * 删除按钮
		 */
		deleteButton = new Button(this);
		deleteButton.setText("删除");
		deleteButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
		deleteButton.setTextColor(Color.BLACK);
		deleteButton.setGravity(Gravity.CENTER);
		deleteButton.setOnClickListener(this);
		LinearLayout.LayoutParams dlp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
		dlp.weight = 3;
		deleteButton.setLayoutParams(dlp);
		header.addView(deleteButton);
		
		
		/**
		 * 内容文本
		 */
		ScrollView container = new ScrollView(this);
		container.setLayoutParams(match);

		logTextView = new TextView(this);
		logTextView.setTextColor(Color.BLACK);
		logTextView.setLayoutParams(wrap);
		// Reads the first file because selectedIndex also starts at 0. readLog returns null for a
		// missing or unreadable file, which leaves the view empty.
		if(!isListEmpty(logFiles)) {
			logTextView.setText(LogFileManager.readLog(context, logFiles.get(0))); // 默认选择第一个日志文件
		}
		container.addView(logTextView);


		root.addView(label);
		root.addView(header);
		root.addView(container);

		setContentView(root); // 设置根视图

	}
	

}
