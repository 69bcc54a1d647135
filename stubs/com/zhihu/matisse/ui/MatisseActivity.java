// Stand-in for Matisse's (com.zhihu.matisse) picker screen: lists the images (of the asked kinds) in the shared
// Pictures, DCIM and Download folders; a tap picks one (or checks up to the maximum, then 确定), and 其他位置…
// asks the system for an image (ACTION_GET_CONTENT), copied to a file. The result holds the files' paths.
package com.zhihu.matisse.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.zhihu.matisse.Matisse;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Lists file names, not the thumbnail album grid that Matisse builds from the media store. It
 * shows files under the shared Pictures, DCIM and Download folders, down to three levels of
 * subfolders, whose lowercased text after the last dot is one of the given extensions (every file
 * when none are given), newest first. With a maximum of 1 (lower values count as 1) a tap returns
 * that file at once. Otherwise a check past the maximum is undone with a toast, and 确定 returns
 * only a non-empty selection. From 其他位置… at most max items are kept: a content: item is copied to
 * a timestamp-named file in the cache's matisse folder, and a file: item gives its own path.
 */
public class MatisseActivity extends AppCompatActivity {
    public static final String EXTRA_MAX = "matisse_max";
    public static final String EXTRA_ORIENTATION = "matisse_orientation";
    public static final String EXTRA_THEME = "matisse_theme";
    public static final String EXTRA_EXTENSIONS = "matisse_extensions";
    private static final int REQUEST_CONTENT = 1;

    private final List<File> files = new ArrayList<>();
    private ListView list;
    private Button apply;
    private int max;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent.getIntExtra(EXTRA_THEME, 0) != 0) setTheme(intent.getIntExtra(EXTRA_THEME, 0));
        super.onCreate(savedInstanceState);
        setRequestedOrientation(intent.getIntExtra(EXTRA_ORIENTATION, -1));
        setTitle("选择图片");
        max = Math.max(1, intent.getIntExtra(EXTRA_MAX, 1));
        List<String> extensions = intent.getStringArrayListExtra(EXTRA_EXTENSIONS);
        for (String dir : new String[]{Environment.DIRECTORY_PICTURES, Environment.DIRECTORY_DCIM, Environment.DIRECTORY_DOWNLOADS}) {
            collect(Environment.getExternalStoragePublicDirectory(dir), extensions, 3);
        }
        Collections.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        List<String> names = new ArrayList<>();
        for (File file : files) names.add(file.getName());

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        list = new ListView(this);
        list.setChoiceMode(max > 1 ? ListView.CHOICE_MODE_MULTIPLE : ListView.CHOICE_MODE_NONE);
        list.setAdapter(new ArrayAdapter<>(this, max > 1 ? android.R.layout.simple_list_item_multiple_choice
                : android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (max == 1) {
                    finishWith(Collections.singletonList(files.get(position).getAbsolutePath()));
                } else if (list.getCheckedItemCount() > max) {
                    list.setItemChecked(position, false);
                    Toast.makeText(MatisseActivity.this, "最多选择" + max + "张", Toast.LENGTH_SHORT).show();
                }
                apply.setText("确定(" + list.getCheckedItemCount() + "/" + max + ")");
            }
        });
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        LinearLayout bar = new LinearLayout(this);
        Button browse = new Button(this);
        browse.setText("其他位置…");
        browse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                        .addCategory(Intent.CATEGORY_OPENABLE)
                        .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, max > 1), REQUEST_CONTENT);
            }
        });
        bar.addView(browse, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        apply = new Button(this);
        apply.setText("确定(0/" + max + ")");
        apply.setVisibility(max > 1 ? View.VISIBLE : View.GONE);
        apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> paths = new ArrayList<>();
                for (int i = 0; i < files.size(); i++) {
                    if (list.isItemChecked(i)) paths.add(files.get(i).getAbsolutePath());
                }
                if (!paths.isEmpty()) finishWith(paths);
            }
        });
        bar.addView(apply, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }

    private void collect(File dir, List<String> extensions, int depth) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) return;
        for (File child : children) {
            if (child.isDirectory()) {
                if (depth > 0) collect(child, extensions, depth - 1);
            } else {
                String name = child.getName().toLowerCase();
                String extension = name.substring(name.lastIndexOf('.') + 1);
                if (extensions == null || extensions.contains(extension)) files.add(child);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CONTENT || resultCode != Activity.RESULT_OK || data == null) return;
        List<Uri> uris = new ArrayList<>();
        if (data.getClipData() != null) {
            for (int i = 0; i < data.getClipData().getItemCount() && i < max; i++) uris.add(data.getClipData().getItemAt(i).getUri());
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        List<String> paths = new ArrayList<>();
        for (Uri uri : uris) {
            String path = toFile(uri);
            if (path != null) paths.add(path);
        }
        if (!paths.isEmpty()) finishWith(paths);
    }

    /** A file: Uri's path, or a copy in the cache of what a content: Uri holds. */
    private String toFile(Uri uri) {
        if ("file".equals(uri.getScheme())) return uri.getPath();
        File dir = new File(getCacheDir(), "matisse");
        dir.mkdirs();
        String name = uri.getLastPathSegment() == null ? "picked" : uri.getLastPathSegment().replaceAll("[^A-Za-z0-9._-]", "_");
        File out = new File(dir, System.currentTimeMillis() + "_" + name);
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream os = new FileOutputStream(out)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) os.write(buf, 0, n);
            return out.getAbsolutePath();
        } catch (Exception e) {
            Toast.makeText(this, "无法读取图片", Toast.LENGTH_SHORT).show();
            return null;
        }
    }

    private void finishWith(List<String> paths) {
        setResult(Activity.RESULT_OK, new Intent().putStringArrayListExtra(Matisse.EXTRA_RESULT_SELECTION_PATH, new ArrayList<>(paths)));
        finish();
    }
}
