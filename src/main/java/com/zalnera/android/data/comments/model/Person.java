/*
 * Holds a name, salary and age, all kept as strings, plus a list of Lover entries, each with its
 * own name and age. Only lovers has a getter on Person; the other three fields are set through
 * setters and read back only through toString.
 */
package com.zalnera.android.data.comments.model;

import java.util.List;

/**
 * Description: java对象
 */
public class Person {
    private String name;      // 名字
    private String salary;    // 工资
    private String age;       // 年龄
    private List<Lover> lovers;

    public List<Lover> getLovers() {
        return lovers;
    }

    /**
     * Description: 内部类
     */
    public static class Lover {
        private String name;  // 名字
        private String age;   // 年龄

        public String getAge() {
            return age;
        }

        public String getName() {
            return name;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setLovers(List<Lover> lovers) {
        this.lovers = lovers;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSalary(String salary) {
        this.salary = salary;
    }

    /**
     * Prints name, salary and age but leaves out lovers, so two Persons that differ only in lovers
     * print the same text.
     */
    @Override
    public String toString() {
        return "Person{" +
                "name='" + name + '\'' +
                ", salary='" + salary + '\'' +
                ", age='" + age + '\'' +
                '}';
    }
}
