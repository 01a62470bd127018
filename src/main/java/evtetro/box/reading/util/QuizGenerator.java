/*
 * Builds multiple-choice quiz items from DataModel rows and provides text helpers.
 * generateQuestions wraps each row with a GuessAddModel from buildQuestion. Its options are the
 * correct answer plus up to three distinct distractors drawn at random from DatabaseHelper lists,
 * then shuffled, with pos marking the answer. The remaining methods read asset text, match a
 * message against hidden keywords, and spell an int in Chinese numerals four digits at a time.
 */
package evtetro.box.reading.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Random;

import evtetro.box.reading.App;
import evtetro.box.reading.model.DataModel;
import evtetro.box.reading.model.GuessAddModel;
import evtetro.box.reading.model.GuessModel;

import org.apache.commons.lang3.StringUtils;

public class QuizGenerator {
    static String[] chineseDigits = new String[]{"零", "一", "二",
            "三", "四", "五", "六", "七", "八", "九"};
    /**
     * Holds the unit for each four-digit group, indexed from the lowest group: none, ten-thousand,
     * hundred-million, trillion.
     */
    static String[] chineseUnits = new String[]{"", "万", "亿", "万亿"};

    /**
     * Returns one GuessModel per input model, in input order. Each question re-queries the
     * database.
     */
    public static List<GuessModel> generateQuestions(List<DataModel> models, int quizType) {
        List<GuessModel> list = new ArrayList<>();
        for (DataModel dataModel : models) {
            GuessModel model = new GuessModel(dataModel, dataModel.img, buildQuestion(dataModel, quizType));
            list.add(model);
        }
        return list;
    }

    /**
     * 生成[min,max)之间的随机数
     */
    public static int randomInt(int min, int max) {
        Random random = new Random();
        // Random.nextInt throws unless max is greater than min.
        return random.nextInt(max - min) + min;
    }

    private static GuessAddModel buildQuestion(DataModel model, int quizType) {
        GuessAddModel guessAddModel = new GuessAddModel();
        List<String> quizContentList = new ArrayList<>();
        List<String> dataList = new ArrayList<>();
        String result = "";
        // Type 0 takes its options from the stories, type 2 from the names. Type 1 and unknown
        // types leave result as "" and dataList empty, so the options are [""].
        switch (quizType) {
            case 0:
                result = model.des;
                dataList = DatabaseHelper.getStories();
                break;
            case 2:
                result = model.title;
                dataList = DatabaseHelper.getNames();
                break;
            case 3:
                result = model.movieType;
                dataList = DatabaseHelper.getTypes();
                break;
        }

        // The correct answer goes in first, so the contains check below keeps any distractor equal
        // to it out.
        quizContentList.add(result);
        // Makes at most dataList.size() random draws and skips repeats, so fewer than four options
        // can result. For example, with 3 stories all 3 draws may hit the correct story, leaving a
        // single option.
        for (int i = 0; i < dataList.size(); i++) {
            String randomData = dataList.get(randomInt(0, dataList.size()));
            if (!quizContentList.contains(randomData)) {
                quizContentList.add(randomData);
            }
            // Stops at four options: the answer and three distractors.
            if (quizContentList.size() == 4) {
                break;
            }
        }
        Collections.shuffle(quizContentList);
        guessAddModel.options = quizContentList;
        String rightResult = "";
        switch (quizType) {
            case 0:
                rightResult = model.des;
                break;
            case 1:
                rightResult = StringUtils.substringBefore(model.actors, ",");
                break;
            case 2:
                rightResult = model.title;
                break;
            case 3:
                rightResult = model.movieType;
                break;
            default:
                return guessAddModel;
        }

        // Looked up after the shuffle, so pos is the answer's place among the shuffled options.
        guessAddModel.pos = quizContentList.indexOf(rightResult);
        return guessAddModel;
    }


    public static String readAssetFile(String fileName) {
        StringBuffer builder = new StringBuffer();
        // Lines are appended without their line breaks. On any failure the exception is printed
        // and whatever was read so far is returned.
        try (InputStream is = App.getInstance().getAssets().open(fileName)) {
            InputStreamReader inputStreamReader = new InputStreamReader(
                    is);
            BufferedReader reader = new BufferedReader(inputStreamReader);
            String line;
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return builder.toString();
    }

    /**
     * 读取本地assets下隐藏的关键字
     */
    public static boolean isHidden(String msg) {
        // The asset is read and parsed on every call, and hiddenKey holds a comma-separated list.
        String data = readAssetFile("hiddenkey.json");
        Map<String, String> map = new Gson().fromJson(data, new TypeToken<Map<String, String>>() {
        }.getType());
        List<String> names = Arrays.asList(map.get("hiddenKey").split(","));
        // Returns true on an exact match, otherwise on the first keyword that msg contains.
        boolean isHidden = names.contains(msg);
        if (isHidden) {
            return isHidden;
        }
        for (String name : names) {
            isHidden = msg.contains(name);
            if (isHidden) {
                return isHidden;
            }
        }
        return false;
    }

    /**
     * @param number 10,087
     */
    public static String toChinese(int number) {
        // Zero and negative numbers skip the loop and give an empty string.
        String result = "";
        int n = 0;
        int s;
        // Processes four-digit groups from the lowest. For 10087, 87 becomes 零八十七 with no unit;
        // then 1, the leading group, becomes 一 plus 万 and is prepended, giving 一万零八十七.
        while (number > 0) {
            s = number % 10000;//余数
            number /= 10000;//整除
            // r = 10087 % 10000 = 87
            //  10087 / 10000 = 1
            if (number == 0) {
                // The highest group gets isUnitStart true, so it never starts with 零.
                String s4 = formatFourDigits(s, true);
                if (s4 == null && n != 0) {
                    s4 = s4 + chineseDigits[0];
                }
                result = s4 + chineseUnits[n] + result;
            } else {
                // Lower groups keep a leading 零 when their thousands digit is 0, as with 87 after
                // 万.
                String s4 = formatFourDigits(s, false);
                if (s4 == null && n != 0) {
                    s4 = s4 + chineseDigits[0];
                }
                // An all-zero group below the highest takes no unit, so 100000000 is 一亿.
                result = s4 + (s4.isEmpty() ? "" : chineseUnits[n]) + result;
            }
            n++;
        }
        return result;
    }


    /**
     * Spells 0 to 9999 using 千, 百 and 十. k, j, i and g are the thousands, hundreds, tens and ones
     * digits, and 零 marks a skipped place before a later nonzero digit. For example, 1005 with
     * isUnitStart gives 一千零五.
     */
    private static String formatFourDigits(int number, boolean isUnitStart) {
        StringBuilder builder = new StringBuilder();
        int k, j, i, g;
        k = number / 1000 % 10;
        j = number / 100 % 10;
        i = number / 10 % 10;
        g = number / 1 % 10;
        if (k != 0) {//4位为非0
            builder.append(chineseDigits[k]);
            builder.append("千");
        } else {//最高位为零
            if (!(isUnitStart || (j == 0 && i == 0 && g == 0))) {//要加0的条件
                builder.append(chineseDigits[0]);
            }
        }
        if (j != 0) {
            builder.append(chineseDigits[j]);
            builder.append("百");
        } else {
            if (!(j == 0 && (k == 0 || (i == 0 && g == 0)))) {//要加0的条件
                builder.append(chineseDigits[0]);
            }
        }
        if (i != 0) {
            builder.append(chineseDigits[i]);
            builder.append("十");
        } else {
            if (!(i == 0 && (j == 0 || g == 0))) {
                builder.append(chineseDigits[0]);
            }
        }
        if (g != 0) {
            builder.append(chineseDigits[g]);
        }
        return builder.toString();
    }

}
