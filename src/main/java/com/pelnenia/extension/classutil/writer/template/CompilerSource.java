/*
 * Compiles Java sources with the JDK system compiler, taking either file paths or ClassDescription
 * objects. Both entry points turn their input into JavaFileObject instances and pass them to
 * compileFile. compileFile builds one compilation task on a fresh standard file manager and
 * reports whether it succeeded. The compiler instance is a static field shared by all calls.
 */
package com.pelnenia.extension.classutil.writer.template;

import com.pelnenia.extension.classutil.ClassDescription;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.tools.JavaCompiler;
import javax.tools.JavaFileObject;
import javax.tools.StandardJavaFileManager;
import javax.tools.ToolProvider;

/**
 * 类、源代码编译工具
 */
public class CompilerSource {

    /**
     * Obtained once from ToolProvider when the class loads; every compile method here goes through
     * this one instance.
     */
    private static JavaCompiler compiler = ToolProvider.getSystemJavaCompiler();

    /**
     * 按文件路径编译
     * @param compilationUnits 文件路径列表 例："C:/cea/com/pelnenia/project/Testv1.java"
     */
    public static boolean compileFrom(Iterable<String> options,Iterable<String> compilationUnits){
        StandardJavaFileManager fileManager = compiler.getStandardFileManager(null, null, null);
        // Each string is taken as a path to a source file, as in the javadoc example above.
        Iterable<? extends JavaFileObject> files = fileManager.getJavaFileObjectsFromStrings(compilationUnits);
        return compileFile(options, files);
    }

    /**
     * 编译字符串代码,生成class文件
     */
    public static boolean compileStringSource(Iterable<String> options, Iterable<ClassDescription> classDescription) {
        List<JavaSourceFromString> list = new ArrayList<JavaSourceFromString>();
        Iterator<ClassDescription> itor = classDescription.iterator();
        while (itor.hasNext()) {
            // Each description is converted to a JavaFileObject subtype, so the list can be passed
            // to compileFile unchanged.
            JavaSourceFromString sjo = JavaSourceFromString.covert(itor.next());
            list.add(sjo);
        }
        return compileFile(options, list);
    }

    public static boolean compileFile(Iterable<String> options,Iterable<? extends JavaFileObject> files){
        StandardJavaFileManager fileManager = compiler.getStandardFileManager(null, null, null);
        // Null writer, diagnostic listener and annotation-class arguments leave diagnostics to the
        // compiler's default output. call returns true only when every file compiles without
        // errors.
        JavaCompiler.CompilationTask task =compiler.getTask(null, fileManager, null, options, null, files);
        return task.call();
    }

    public static void main(String[] args) {
        List<String> path = Lists.newArrayList();
        path.add("C:/cea/com/pelnenia/project/Testv1.java");
        // Null options compile with the compiler's default settings.
        compileFrom(null,path);
    }
}
